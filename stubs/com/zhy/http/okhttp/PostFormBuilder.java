// Stand-in for zhy's okhttputils (com.zhy.http.okhttp, not served by any registry): collects the
// url, tag, form fields and files of a form POST (multipart when it has files).
package com.zhy.http.okhttp;

import java.io.File;
import java.net.URLConnection;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private Object tag;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final FormBody.Builder form = new FormBody.Builder();
    private boolean hasFile;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The part's content type is guessed from the file name.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        if (type == null) {
            type = "application/octet-stream";
        }
        body.addFormDataPart(name, filename, RequestBody.create(MediaType.parse(type), file));
        hasFile = true;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        body.addFormDataPart(key, val);
        form.add(key, val);
        return this;
    }

    /**
     * Without files the fields go as a plain form (as okhttputils sends them), with files as multipart.
     */
    public RequestCall build() {
        return new RequestCall(url, tag, hasFile ? body.build() : form.build());
    }
}
