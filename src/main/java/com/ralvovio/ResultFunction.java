/*
 * Stateless Mapper that casts its argument to RenderOptions and returns Renderer.render of it.
 */
package com.ralvovio;

class ResultFunction implements Mapper {
    public static final ResultFunction INSTANCE = new ResultFunction();

    public ResultFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        return Renderer.render((RenderOptions) obj);
    }
}
