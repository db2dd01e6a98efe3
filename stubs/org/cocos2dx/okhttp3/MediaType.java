// Stand-in for the engine's repackaged OkHttp 3: hands on to com.squareup.okhttp3:okhttp.
package org.cocos2dx.okhttp3;

public final class MediaType {

    final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    public static MediaType parse(String type) {
        return new MediaType(okhttp3.MediaType.parse(type));
    }
}
