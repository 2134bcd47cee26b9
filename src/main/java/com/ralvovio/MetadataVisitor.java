package com.ralvovio;

public interface MetadataVisitor {

    /**
     * Return types chain the visitors: visitField hands back a MethodVisitor, and visitMethod
     * hands back a ParameterVisitor.
     */
    public interface ClassVisitor {
        MethodVisitor visitField(ClassName name, String name2, Object value);

        ParameterVisitor visitMethod(ClassName name, String name2);
    }

    public interface FieldVisitor {
        MemberVisitor visitArray(TypeRef typeDescriptor);
        void visitEnd();
        void visitEnum(TypeRef type, ClassName value);
        void visitFieldRef(FieldRef fieldRef);
        void visitValue(Object value);
    }

    public interface MemberVisitor {
        void visitConstant(ClassName name, Object value);
        FieldVisitor visitField(ClassName name);
        MemberVisitor visitNested(ClassName name, TypeRef typeDescriptor);
        void visitFieldRef(ClassName name, FieldRef fieldRef);
        void visitEnd();
        void visitEnumValue(ClassName name, TypeRef typeDescriptor, ClassName name2);
    }

    public interface MethodVisitor {
        MemberVisitor visitParameter(TypeRef typeDescriptor, Signature methodSignature);
        void visitEnd();
    }

    /**
     * Adds an indexed overload, and implementations must still handle the inherited visitParameter
     * that takes no index.
     */
    public interface ParameterVisitor extends MethodVisitor {
        MemberVisitor visitParameter(int i, TypeRef typeDescriptor, Signature methodSignature);
    }

    /**
     * Both methods receive the raw bytes together with the visitor that should be fed from them.
     */
    void visitTypeAnnotation(MethodVisitor methodVisitor, byte[] bytes);
    void visitAnnotation(ClassVisitor classVisitor, byte[] bytes);
    String getName();
    TypeRef getMetadata();
    TypeDescriptor getDescriptor();
}
