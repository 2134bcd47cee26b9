/*
 * Renders Kotlin reflection descriptors as readable signature strings using the
 * fully-qualified-types renderer. renderParameter names a parameter's kind and then renders the
 * callable that owns it, which renderCallable hands to renderProperty or renderFunction. Those two
 * methods and renderFunctionType write receivers through appendReceivers and send every type
 * through renderType. The two static helpers render a value parameter by its type alone.
 */
package com.ralvovio;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KParameter;
import kotlin.reflect.jvm.internal.KParameterImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class DescriptorRenderer {

    public static final DescriptorRenderer INSTANCE = new DescriptorRenderer();

    /**
     * FQ_NAMES_IN_TYPES writes types with fully qualified names, so output reads kotlin.String
     * rather than String.
     */
    private static final kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer renderer = kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer.FQ_NAMES_IN_TYPES;

    private DescriptorRenderer() {
    }

    /**
     * Only the parameter's type is rendered; nothing else of the parameter reaches the output.
     */
    static final CharSequence renderProjection(ValueParameterDescriptor parameter) {
        return INSTANCE.renderType(parameter.getType());
    }

    /**
     * Writes the receiver's type and a dot, or nothing for a null receiver, so a missing receiver
     * leaves no trace in the output.
     */
    private final void appendOwnerName(StringBuilder sb, ReceiverParameterDescriptor receiver) {
        if (receiver != null) {
            sb.append(renderType(receiver.getType()));
            sb.append(".");
        }
    }

    /**
     * Writes the dispatch receiver, then the extension receiver; when both are present, a member
     * extension on Foo with receiver Bar renders as Foo.(Bar.)name, where the parentheses keep the
     * two receivers apart.
     */
    private final void appendReceivers(StringBuilder sb, CallableDescriptor callable) {
        boolean z;
        ReceiverParameterDescriptor ownerReceiver = UtilKt.getInstanceReceiverParameter(callable);
        ReceiverParameterDescriptor extensionReceiver = callable.getExtensionReceiverParameter();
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
     * Only property and function members are accepted; any other CallableDescriptor throws
     * IllegalStateException.
     */
    private final String renderCallable(CallableDescriptor callable) {
        if (callable instanceof PropertyDescriptor) {
            return renderProperty((PropertyDescriptor) callable);
        }
        if (callable instanceof FunctionDescriptor) {
            return renderFunction((FunctionDescriptor) callable);
        }
        throw new IllegalStateException(("Illegal callable: " + callable).toString());
    }

    /**
     * Renders exactly like renderProjection: only the parameter's type.
     */
    static final CharSequence renderArgument(ValueParameterDescriptor parameter) {
        return INSTANCE.renderType(parameter.getType());
    }

    public final String renderFunction(FunctionDescriptor function) {
        StringBuilder sb = new StringBuilder();
        sb.append("fun ");
        appendReceivers(sb, function);
        sb.append(renderer.renderName(function.getName(), true));
        // Each parameter is formatted by FunctionParameterFormatter; a limit of -1 means no
        // truncation, so the "..." marker is never emitted.
        CollectionsKt.joinTo(function.getValueParameters(), sb, ", ", "(", ")", -1, "...", FunctionParameterFormatter.INSTANCE);
        sb.append(": ");
        sb.append(renderType(function.getReturnType()));
        return sb.toString();
    }

    /**
     * Like renderFunction but without the fun keyword and the name: receivers, the parenthesized
     * parameter list, then an arrow and the return type.
     */
    public final String renderFunctionType(FunctionDescriptor function) {
        StringBuilder sb = new StringBuilder();
        appendReceivers(sb, function);
        CollectionsKt.joinTo(function.getValueParameters(), sb, ", ", "(", ")", -1, "...", FunctionTypeParameterFormatter.INSTANCE);
        sb.append(" -> ");
        sb.append(renderType(function.getReturnType()));
        return sb.toString();
    }

    public final String renderParameter(KParameterImpl parameter) {
        StringBuilder sb = new StringBuilder();
        KParameter.Kind kind = parameter.getKind();
        // Any kind besides the three handled here ends in NoWhenBranchMatchedException.
        switch (kind) {
            case EXTENSION_RECEIVER:
                sb.append("extension receiver parameter");
                break;
            case INSTANCE:
                sb.append("instance parameter");
                break;
            case VALUE:
                // For index 1 named x this writes "parameter #1 x".
                sb.append("parameter #" + parameter.getIndex() + " " + parameter.getName());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        sb.append(" of ");
        // Appends the owner's full signature, so the result reads like "instance parameter of val
        // ...".
        sb.append(INSTANCE.renderCallable(parameter.getCallable().getDescriptor()));
        return sb.toString();
    }

    public final String renderProperty(PropertyDescriptor property) {
        StringBuilder sb = new StringBuilder();
        String str;
        // Mutable properties start with var and read-only ones with val, followed by receivers,
        // name and type, e.g. val kotlin.String.length: kotlin.Int for a top-level extension
        // property.
        if (property.isVar()) {
            str = "var ";
        } else {
            str = "val ";
        }
        sb.append(str);
        appendReceivers(sb, property);
        sb.append(renderer.renderName(property.getName(), true));
        sb.append(": ");
        sb.append(renderType(property.getType()));
        return sb.toString();
    }

    /**
     * Every render method goes through this one, so all types in the output share the same fully
     * qualified style.
     */
    public final String renderType(KotlinType type) {
        return renderer.renderType(type);
    }
}
