// Stand-in for the engine's repackaged OkHttp 3: hands on to com.squareup.okhttp3:okhttp.
package org.cocos2dx.okhttp3;

import java.io.IOException;

public final class Call {

    private final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    public Response execute() throws IOException {
        return new Response(delegate.execute());
    }
}
