/*
 * Holds one floor plan entry whose fields Gson fills from the entry's JSON keys. The two-argument
 * constructor parses one entry and pairs it with an image base path taken from the surrounding
 * reply, and getImagePath joins that path with the image name. The setters let code build or
 * change a plan field by field.
 */
package com.brivevia.membershipdemo.pojo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One floor plan of an institution; the keys are the MembershipFloorMapTable columns.
 */
public class FloorPlan {

    /**
     * All values, dates and sizes included, stay text as sent; nothing here parses them.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image_name")
    @Expose
    private String image_name;
    @SerializedName("image_type")
    @Expose
    private String image_type;
    @SerializedName("image_size")
    @Expose
    private String image_size;
    @SerializedName("mid")
    @Expose
    private String mid;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;
    @SerializedName("imageBasePath")
    @Expose
    private String imageBasePath;
    @SerializedName("imagesdcardpath")
    @Expose
    private String imagesdcardpath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getImage_size() {
        return image_size;
    }

    public void setImage_size(String image_size) {
        this.image_size = image_size;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getImageBasePath() {
        return imageBasePath;
    }

    public void setImageBasePath(String imageBasePath) {
        this.imageBasePath = imageBasePath;
    }

    public String getImagesdcardpath() {
        return imagesdcardpath;
    }

    public void setImagesdcardpath(String imagesdcardpath) {
        this.imagesdcardpath = imagesdcardpath;
    }

    /**
     * Gson uses this no-argument constructor for the temporary plan parsed inside the two-argument
     * constructor.
     */
    public FloorPlan() {
    }

    /** One entry of getFloorPlan's Result, with the response's image base path. */
    public FloorPlan(String jsonObject, String imageBasePath) {
        // jsonObject holds JSON text. Malformed text makes Gson throw, and a null string makes
        // Gson return null, so the next line fails.
        FloorPlan plan = new Gson().fromJson(jsonObject, FloorPlan.class);
        id = plan.id;
        title = plan.title;
        image_name = plan.image_name;
        image_type = plan.image_type;
        image_size = plan.image_size;
        mid = plan.mid;
        created_at = plan.created_at;
        updated_at = plan.updated_at;
        imagesdcardpath = plan.imagesdcardpath;
        // Only imageBasePath comes from the argument, replacing any value the entry itself
        // carried.
        this.imageBasePath = imageBasePath;
    }

    /** Where the plan's image is downloaded from. */
    public String getImagePath() {
        // Joined with one slash: base "img/plans" and name "f1.png" give "img/plans/f1.png". A
        // base ending in "/" gives a double slash, and a null part prints as "null".
        return imageBasePath + "/" + image_name;
    }
}
