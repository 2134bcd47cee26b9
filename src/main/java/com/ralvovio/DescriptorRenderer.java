package com.ralvovio;

import kotlin.NoWhenBranchMatchedException;

public final class DescriptorRenderer {

    public static final DescriptorRenderer INSTANCE = new DescriptorRenderer();

    /**
     * Every name and type goes through this renderer, so changing it changes every string this
     * class builds.
     */
    private static final Renderer options = Renderer.DEFAULT;

    private DescriptorRenderer() {
    }

    /**
     * Only the argument's type is rendered; nothing else from typeArgument reaches the output.
     */
    static final CharSequence renderProjection(TypeArgument typeArgument) {
        return INSTANCE.renderType(typeArgument.getType());
    }

    private final void appendOwnerName(StringBuilder sb, ReceiverParameter receiver) {
        if (receiver != null) {
            sb.append(renderType(receiver.getType()));
            sb.append(".");
        }
    }

    /**
     * Owner A and extension B give "A.(B.)"; with only B present the result is "B."; with neither,
     * nothing is appended.
     */
    private final void appendReceivers(StringBuilder sb, CallableMember callable) {
        boolean z;
        ReceiverParameter ownerReceiver = ReceiverSupport.getOwnerReceiver(callable);
        ReceiverParameter extensionReceiver = callable.getExtensionReceiver();
        appendOwnerName(sb, ownerReceiver);
        // Parenthesize the extension receiver only when both receivers are present
        if (ownerReceiver == null || extensionReceiver == null) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            sb.append("(");
        }
        appendOwnerName(sb, extensionReceiver);
        if (z) {
            sb.append(")");
        }
    }

    /**
     * Only property and function members are accepted; any other CallableMember throws
     * IllegalStateException.
     */
    private final String renderCallable(CallableMember callable) {
        if (callable instanceof PropertyMember) {
            return renderProperty((PropertyMember) callable);
        }
        if (callable instanceof FunctionMember) {
            return renderFunction((FunctionMember) callable);
        }
        throw new IllegalStateException(("Illegal callable: " + callable).toString());
    }

    /**
     * Renders exactly like renderProjection: only the argument's type.
     */
    static final CharSequence renderArgument(TypeArgument typeArgument) {
        return INSTANCE.renderType(typeArgument.getType());
    }

    /**
     * Builds "fun ", then receivers, name, parameters joined with ", " in parentheses, then ": "
     * and the return type.
     */
    public final String renderFunction(FunctionMember function) {
        StringBuilder sb = new StringBuilder();
        sb.append("fun ");
        DescriptorRenderer descriptorRenderer = INSTANCE;
        descriptorRenderer.appendReceivers(sb, function);
        sb.append(options.renderName(function.getName(), true));
        CollectionUtils.joinTo((Iterable) function.getValueParameters(), sb, ", ", "(", ")", 0, null, FunctionParameterFormatter.INSTANCE, 48, null);
        sb.append(": ");
        sb.append(descriptorRenderer.renderType(function.getReturnType()));
        return sb.toString();
    }

    /**
     * Same receivers and parameter list as renderFunction, but without "fun" or the name, and " ->
     * " before the return type: "A.(P) -> R".
     */
    public final String renderFunctionType(FunctionMember function) {
        StringBuilder sb = new StringBuilder();
        DescriptorRenderer descriptorRenderer = INSTANCE;
        descriptorRenderer.appendReceivers(sb, function);
        CollectionUtils.joinTo((Iterable) function.getValueParameters(), sb, ", ", "(", ")", 0, null, FunctionTypeParameterFormatter.INSTANCE, 48, null);
        sb.append(" -> ");
        sb.append(descriptorRenderer.renderType(function.getReturnType()));
        return sb.toString();
    }

    /**
     * The kind picks the prefix; a value parameter shows its index and name, e.g. "parameter #0 x
     * of ". The owner goes through renderCallable, so it must be a property or function.
     */
    public final String renderParameter(ParameterInfo parameter) {
        StringBuilder sb = new StringBuilder();
        ParameterSpec.Kind kind = parameter.getKind();
        switch (kind) {
            case EXTENSION_RECEIVER:
                sb.append("extension receiver parameter");
                break;
            case INSTANCE:
                sb.append("instance parameter");
                break;
            case VALUE:
                sb.append("parameter #" + parameter.getIndex() + " " + parameter.getName());
                break;
            default:
                // Any kind outside the three cases throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        sb.append(" of ");
        sb.append(INSTANCE.renderCallable(parameter.getOwner().getDescriptor()));
        return sb.toString();
    }

    /**
     * "var " for mutable properties and "val " otherwise, followed by receivers, name and ": "
     * type.
     */
    public final String renderProperty(PropertyMember property) {
        StringBuilder sb = new StringBuilder();
        String str;
        if (property.isMutable()) {
            str = "var ";
        } else {
            str = "val ";
        }
        sb.append(str);
        DescriptorRenderer descriptorRenderer = INSTANCE;
        descriptorRenderer.appendReceivers(sb, property);
        sb.append(options.renderName(property.getName(), true));
        sb.append(": ");
        sb.append(descriptorRenderer.renderType(property.getType()));
        return sb.toString();
    }

    public final String renderType(TypeDescriptor type) {
        return options.renderType(type);
    }
}
