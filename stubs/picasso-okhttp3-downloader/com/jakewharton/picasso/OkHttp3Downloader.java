// Stand-in for com.jakewharton.picasso:picasso2-okhttp3-downloader, whose 1.1.0 build does not fit
// Picasso 2.71828 at run time. It hands every call on to Picasso's own OkHttp3Downloader.
package com.jakewharton.picasso;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A Picasso downloader that loads images with the given OkHttp client.
 */
public final class OkHttp3Downloader implements Downloader {

    private final com.squareup.picasso.OkHttp3Downloader delegate;

    public OkHttp3Downloader(OkHttpClient client) {
        delegate = new com.squareup.picasso.OkHttp3Downloader(client);
    }

    @Override
    public Response load(Request request) throws IOException {
        return delegate.load(request);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }
}
