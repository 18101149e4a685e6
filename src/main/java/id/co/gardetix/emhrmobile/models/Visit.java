/*
 * Represents one visit record that Gson fills from JSON and that also serves as a row in lists of
 * VisitListItem, where getType always reports TYPE_VISIT. Most fields map to a JSON key through
 * SerializedName. isHavingPIC, distance and signatureFile have no annotations, and this class sets
 * them only through their setters. Nested objects and lists (branch, user, visitType, pictures,
 * options, edit histories) are deserialized into their own model types, and the getters return the
 * stored references directly, without copying. No method here validates or derives a value: each
 * getter returns its field and each setter replaces it.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

public class Visit implements VisitListItem {

    @SerializedName("activityname")
    @Expose
    private String activityname;
    /**
     * Holds the nested JSON object under the cabang key, while cabangId holds the plain id from
     * cabang_id. The two are read independently, and nothing here keeps them consistent.
     */
    @SerializedName("cabang")
    @Expose
    private Branch branch;
    /**
     * Has no SerializedName or Expose, so a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation skips it; otherwise Gson matches it by its own field
     * name. It stays null until setHavingPIC is called.
     */
    private Boolean isHavingPIC;
    /**
     * The branch coordinates sit beside the visit's own latitude and longitude below, so one
     * record carries both positions. All four are boxed and stay null when the server omits them.
     */
    @SerializedName("branchlatitude")
    @Expose
    private Double branchlatitude;
    @SerializedName("branchlongitude")
    @Expose
    private Double branchlongitude;
    @SerializedName("cabang_id")
    @Expose
    private Integer cabangId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Not mapped to any JSON key and not initialised, so it is null until setDistance runs;
     * unboxing it before then throws NullPointerException.
     */
    private Float distance;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * These three values arrive as Integer rather than Boolean, so any test on them must compare
     * numbers and handle null when the key is absent.
     */
    @SerializedName("isotheractivityname")
    @Expose
    private Integer isotheractivityname;
    @SerializedName("isotherpic")
    @Expose
    private Integer isotherpic;
    @SerializedName("isoutbranch")
    @Expose
    private Integer isoutbranch;
    @SerializedName("justification")
    @Expose
    private String justification;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("locationname")
    @Expose
    private String locationname;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("master_category_visit_id")
    @Expose
    private Integer masterCategoryVisitId;
    @SerializedName("master_visit_type_id")
    @Expose
    private Integer masterVisitTypeId;
    @SerializedName("picname")
    @Expose
    private String picname;
    @SerializedName("placename")
    @Expose
    private String placeName;
    @SerializedName("radius_visit")
    @Expose
    private Integer radiusVisit;
    /**
     * Stored as the raw string from the JSON. signatureFile below is a separate File with no
     * annotations, and nothing in this class converts one into the other.
     */
    @Expose
    @SerializedName("signature")
    private String signature;
    private File signatureFile;
    @SerializedName("timetable")
    @Expose
    private String timetable;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("setting_visit_activity_id")
    @Expose
    private Integer visitActivityId;
    @SerializedName("visit_time")
    @Expose
    private String visitTime;
    /**
     * With these explicit null initialisers, a response without these keys leaves the lists null
     * rather than empty, so callers must null-check before iterating.
     */
    @SerializedName("visit_picts")
    @Expose
    private List<VisitPict> visitPicts = null;
    @SerializedName("options")
    @Expose
    private List<VisitOptionPost> visitOptionPosts = null;
    @SerializedName("histories")
    @Expose
    private List<HistoryEdit> historyEditList = null;
    /**
     * Deserialized from the type key into a VisitType; masterVisitTypeId keeps the plain id
     * separately.
     */
    @Expose
    @SerializedName("type")
    private VisitType visitType;

    public String getActivityname() {
        return activityname;
    }

    public Branch getBranch() {
        return branch;
    }

    public Double getBranchlatitude() {
        return branchlatitude;
    }

    public Double getBranchlongitude() {
        return branchlongitude;
    }

    public Integer getCabangId() {
        return cabangId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Float getDistance() {
        return distance;
    }

    /**
     * getHavingPIC and isHavingPIC both return the same field, so either name reads the same
     * value, which may be null.
     */
    public Boolean getHavingPIC() {
        return isHavingPIC;
    }

    public List<HistoryEdit> getHistoryEditList() {
        return historyEditList;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsotheractivityname() {
        return isotheractivityname;
    }

    public Integer getIsotherpic() {
        return isotherpic;
    }

    public Integer getIsoutbranch() {
        return isoutbranch;
    }

    public String getJustification() {
        return justification;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocationname() {
        return locationname;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMasterCategoryVisitId() {
        return masterCategoryVisitId;
    }

    public Integer getMasterVisitTypeId() {
        return masterVisitTypeId;
    }

    public String getPicname() {
        return picname;
    }

    public String getPlaceName() {
        return placeName;
    }

    public Integer getRadiusVisit() {
        return radiusVisit;
    }

    public String getSignature() {
        return signature;
    }

    public File getSignatureFile() {
        return signatureFile;
    }

    public String getTimetable() {
        return timetable;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Fixed at TYPE_VISIT whatever the field values, so a visit row never reports TYPE_DATE.
     */
    @Override
    public int getType() {
        return TYPE_VISIT;
    }

    public User getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getVisitActivityId() {
        return visitActivityId;
    }

    public List<VisitOptionPost> getVisitOptionPosts() {
        return visitOptionPosts;
    }

    public List<VisitPict> getVisitPicts() {
        return visitPicts;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public VisitType getVisitType() {
        return visitType;
    }

    public Boolean isHavingPIC() {
        return isHavingPIC;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setBranchlatitude(Double branchlatitude) {
        this.branchlatitude = branchlatitude;
    }

    public void setBranchlongitude(Double branchlongitude) {
        this.branchlongitude = branchlongitude;
    }

    public void setCabangId(Integer cabangId) {
        this.cabangId = cabangId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    /**
     * Changes only the in-memory flag; without an Expose annotation it may be left out of what
     * Gson writes.
     */
    public void setHavingPIC(Boolean havingPIC) {
        isHavingPIC = havingPIC;
    }

    public void setHistoryEditList(List<HistoryEdit> historyEditList) {
        this.historyEditList = historyEditList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsotheractivityname(Integer isotheractivityname) {
        this.isotheractivityname = isotheractivityname;
    }

    public void setIsotherpic(Integer isotherpic) {
        this.isotherpic = isotherpic;
    }

    public void setIsoutbranch(Integer isoutbranch) {
        this.isoutbranch = isoutbranch;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMasterCategoryVisitId(Integer masterCategoryVisitId) {
        this.masterCategoryVisitId = masterCategoryVisitId;
    }

    public void setMasterVisitTypeId(Integer masterVisitTypeId) {
        this.masterVisitTypeId = masterVisitTypeId;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setRadiusVisit(Integer radiusVisit) {
        this.radiusVisit = radiusVisit;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Only stores the reference; no file is read, copied or checked for existence here.
     */
    public void setSignatureFile(File signatureFile) {
        this.signatureFile = signatureFile;
    }

    public void setTimetable(String timetable) {
        this.timetable = timetable;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVisitActivityId(Integer visitActivityId) {
        this.visitActivityId = visitActivityId;
    }

    /**
     * Replaces the whole list reference. Passing null drops the options, and Gson with default
     * settings then omits the key when serializing.
     */
    public void setVisitOptionPosts(List<VisitOptionPost> visitOptionPosts) {
        this.visitOptionPosts = visitOptionPosts;
    }

    public void setVisitPicts(List<VisitPict> visitPicts) {
        this.visitPicts = visitPicts;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
