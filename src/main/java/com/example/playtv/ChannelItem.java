/*
 * Holds the data for one channel: name, stream URL, type, DRM license URI, icon, an index and four
 * separate header maps. Each map starts null and is created on the first call to its add method. A
 * setter replaces a map with the caller's instance, and later add calls then write into that
 * instance.
 */
package com.example.playtv;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class ChannelItem {
    private String drm_license_uri;
    private Map<String, String> headers;
    private Map<String, String> headers2;

    private Map<String, String> headersM3u8;
    private Map<String, String> headersUrl;
    private String icono;
    /**
     * Stays 0 unless setGlobalIndex is called; neither constructor sets it.
     */
    private int globalIndex;
    private String name;
    private String type;
    private String url;


    /**
     * Leaves every header map null and globalIndex at 0.
     */
    public ChannelItem(final String name, final String url, final String type, final String drm_license_uri, final String icono) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.drm_license_uri = drm_license_uri;
        this.icono = icono;
    }
    /**
     * Leaves every field null or 0, to be filled by the setters.
     */
    public   ChannelItem(){}


    // Metodo per aggiungere un header generico se necessario
    public  void addHeader(String key, String value) {
        // Created on first use; a repeated key overwrites the earlier value, e.g. adding "Referer"
        // twice keeps only the second value.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public  void addHeader2(String key, String value) {
        // Same lazy creation as headers, kept in a separate map.
        if (headers2 == null) {
            headers2 = new HashMap<>();
        }
        headers2.put(key, value);
    }


    public  void addHeaderM3u8(String key, String value) {
        if (headersM3u8 == null) {
            headersM3u8 = new HashMap<>();
        }
        headersM3u8.put(key, value);
    }

    public  void addHeaderUrl(String key, String value) {
        if (headersUrl == null) {
            headersUrl = new HashMap<>();
        }
        headersUrl.put(key, value);
    }

    public String getDrm_license_uri() {
        return this.drm_license_uri;
    }

    public int getGlobalIndex() {
        return this.globalIndex;
    }

    /**
     * Returns the live map or null if no header was ever added or set, so callers must check for
     * null.
     */
    public Map<String, String> getHeaders() {
        return this.headers;
    }
    public Map<String, String> getHeaders2() {
        return this.headers2;
    }

    public Map<String, String> getHeadersM3u8() {
        return this.headersM3u8;
    }

    public Map<String, String> getHeadersUrl() {
        return this.headersUrl;
    }
    public String getIcono() {
        return this.icono;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setDrm_license_uri(String value) {
        this.drm_license_uri = value;
    }

    public void setGlobalIndex(int i) {
        this.globalIndex = i;
    }

    public void setHeaders(Map<String, String> map) {
        // Stores the reference without copying; later addHeader calls write into the caller's map
        // and throw if that map cannot be modified.
        this.headers = map;
    }

    public void setHeaders2(Map<String, String> map) {
        this.headers2 = map;
    }

    public void setHeadersM3u8(Map<String, String> map) {
        this.headersM3u8 = map;
    }


    public void setHeadersUrl(Map<String, String> map) {
        this.headersUrl = map;
    }

    public void setIcono(String value) {
        this.icono = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }
}
