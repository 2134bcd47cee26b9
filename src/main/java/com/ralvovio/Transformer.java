/*
 * Contract that turns an input into output and rewrites results.
 */
package com.ralvovio;

public interface Transformer {
    TransformOutput transform(TransformInput input);

    TransformResult transformResult(TransformResult result);
}
