/*
 * Declares chained visitor callbacks for class metadata. The outer interface hands byte arrays to
 * a ClassVisitor or MethodVisitor and exposes a name, a ClassId and a KotlinClassHeader. The
 * nested visitors return one another: visitMethod yields a ParameterVisitor, parameters yield
 * MemberVisitors and fields yield FieldVisitors.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface MetadataVisitor {

    public interface ClassVisitor {
        MethodVisitor visitField(Name name, String name2, Object value);

        ParameterVisitor visitMethod(Name name, String name2);
    }

    public interface FieldVisitor {
        MemberVisitor visitArray(ClassId typeDescriptor);
        void visitEnd();
        void visitEnum(ClassId type, Name value);
        void visitFieldRef(ClassLiteralValue fieldRef);
        void visitValue(Object value);
    }

    public interface MemberVisitor {
        void visitConstant(Name name, Object value);
        FieldVisitor visitField(Name name);
        /**
         * Returns another MemberVisitor, so nested entries can recurse to any depth.
         */
        MemberVisitor visitNested(Name name, ClassId typeDescriptor);
        void visitFieldRef(Name name, ClassLiteralValue fieldRef);
        void visitEnd();
        void visitEnumValue(Name name, ClassId typeDescriptor, Name name2);
    }

    public interface MethodVisitor {
        MemberVisitor visitParameter(ClassId typeDescriptor, SourceElement methodSignature);
        void visitEnd();
    }

    public interface ParameterVisitor extends MethodVisitor {
        /**
         * Adds an indexed variant beside the inherited unindexed one, so implementations must
         * provide both.
         */
        MemberVisitor visitParameter(int i, ClassId typeDescriptor, SourceElement methodSignature);
    }

    void visitTypeAnnotation(MethodVisitor methodVisitor, byte[] bytes);
    void visitAnnotation(ClassVisitor classVisitor, byte[] bytes);
    String getName();
    ClassId getMetadata();
    KotlinClassHeader getDescriptor();
}
