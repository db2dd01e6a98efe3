// Stand-in for the engine's repackaged OkHttp 3: hands on to com.squareup.okhttp3:okhttp.
package org.cocos2dx.okhttp3;

public final class OkHttpClient {

    private final okhttp3.OkHttpClient delegate = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(delegate.newCall(request.delegate));
    }
}
