package com.example.playtv;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP data source factory for streams without DRM: the map's "User-Agent", when present, is sent
 * as the User-Agent and every other header as a request property.
 */
@Keep
public final class ConditionalHttpDataSourceFactory implements DataSource.Factory {
    /**
     * One factory per instance, so every data source it creates sends the same headers.
     */
    private final DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();

    public ConditionalHttpDataSourceFactory(Map<String, String> headers) {
        // A copy, so removing "User-Agent" leaves the caller's map as it was. The key must match
        // exactly; "user-agent" is sent as a plain request property.
        Map<String, String> otherHeaders = new HashMap<>(headers);
        String userAgent = otherHeaders.remove("User-Agent");
        if (userAgent != null) {
            httpDataSourceFactory.setUserAgent(userAgent);
        }
        // Only the remaining headers go here, so the user agent is not sent twice.
        httpDataSourceFactory.setDefaultRequestProperties(otherHeaders);
    }

    @Override
    public DataSource createDataSource() {
        return httpDataSourceFactory.createDataSource();
    }
}
