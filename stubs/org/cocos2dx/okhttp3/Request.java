// Stand-in for the engine's repackaged OkHttp 3: hands on to com.squareup.okhttp3:okhttp.
package org.cocos2dx.okhttp3;

public final class Request {

    final okhttp3.Request delegate;

    private Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    public static final class Builder {

        private final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();

        public Builder url(String url) {
            delegate.url(url);
            return this;
        }

        public Builder post(RequestBody body) {
            // A null body throws NullPointerException here; OkHttp throws
            // IllegalArgumentException.
            delegate.post(body.delegate);
            return this;
        }

        public Request build() {
            return new Request(delegate.build());
        }
    }
}
