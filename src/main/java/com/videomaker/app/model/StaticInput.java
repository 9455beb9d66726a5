package com.videomaker.app.model;

import org.json.JSONArray;

/**
 * A fixed input of a video template, from python.json's "static_inputs" (a background, an overlay,
 * music): the file in the template folder and the FFmpeg arguments before and after it.
 */
public class StaticInput {
    public String name;
    public String path;
    /**
     * The FFmpeg arguments before the file and after it are kept as JSONArray, as they were read.
     */
    public JSONArray prefix;
    public JSONArray postfix;

    public StaticInput(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public String getPath() {
        return this.path;
    }

    public JSONArray getPrefix() {
        return this.prefix;
    }

    public JSONArray getPostfix() {
        return this.postfix;
    }
}
