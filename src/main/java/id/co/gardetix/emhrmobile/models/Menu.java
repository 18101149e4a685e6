/*
 * Stores one menu entry as a Realm-persisted record keyed by its id, holding a drawable resource
 * id, a display name, a status code, two has-flags and four waiting counters, all as plain int
 * values. Callers build it with one of the two filling constructors, or with the no-argument one
 * followed by setters.
 */
package id.co.gardetix.emhrmobile.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Menu extends RealmObject {
    /**
     * Realm enforces uniqueness of this key, so two managed Menu objects with the same id cannot
     * coexist in one realm.
     */
    @PrimaryKey
    private String id;
    private int drawableId;
    private String name;
    private int status;

    private int waitingAction;
    private int waitingClaim;

    private int waitingRequest;
    private int waitingApproval;

    private int hasRequest;
    private int hasApproval;

    /**
     * Realm needs a public no-argument constructor to create managed instances; here every int
     * field starts at 0, and id and name start at null.
     */
    public Menu() {
    }

    /**
     * Leaves all four waiting counters at 0; set them afterwards through their setters if they are
     * needed.
     */
    public Menu(String id, int drawableId, String name, int status, int hasRequest, int hasApproval) {
        this.id = id;
        this.drawableId = drawableId;
        this.name = name;
        this.status = status;
        this.hasRequest = hasRequest;
        this.hasApproval = hasApproval;
    }

    /**
     * Fills waitingRequest and waitingApproval but not waitingAction or waitingClaim, which stay 0
     * until their setters run.
     */
    public Menu(String id, int drawableId, String name, int status, int hasRequest, int hasApproval, int waitingRequest, int waitingApproval) {
        this.id = id;
        this.drawableId = drawableId;
        this.name = name;
        this.status = status;
        this.hasRequest = hasRequest;
        this.hasApproval = hasApproval;

        this.waitingRequest = waitingRequest;
        this.waitingApproval = waitingApproval;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getHasApproval() {
        return hasApproval;
    }

    public void setHasApproval(int hasApproval) {
        this.hasApproval = hasApproval;
    }

    public int getHasRequest() {
        return hasRequest;
    }

    public void setHasRequest(int hasRequest) {
        this.hasRequest = hasRequest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWaitingAction() {
        return waitingAction;
    }

    public void setWaitingAction(int waitingAction) {
        this.waitingAction = waitingAction;
    }

    public int getWaitingApproval() {
        return waitingApproval;
    }

    public void setWaitingApproval(int waitingApproval) {
        this.waitingApproval = waitingApproval;
    }

    public int getWaitingClaim() {
        return waitingClaim;
    }

    public void setWaitingClaim(int waitingClaim) {
        this.waitingClaim = waitingClaim;
    }

    public int getWaitingRequest() {
        return waitingRequest;
    }

    public void setWaitingRequest(int waitingRequest) {
        this.waitingRequest = waitingRequest;
    }
}
