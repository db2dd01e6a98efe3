// Stand-in for the engine's repackaged OkHttp 3: hands on to com.squareup.okhttp3:okhttp.
package org.cocos2dx.okhttp3;

public final class RequestBody {

    final okhttp3.RequestBody delegate;

    private RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType.delegate, content));
    }
}
