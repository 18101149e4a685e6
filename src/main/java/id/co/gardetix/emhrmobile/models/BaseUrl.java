/*
 * Holds a company string with two base URL strings through plain getters and setters with no
 * checks; the fields are package-private, so same-package code can also set them directly.
 */
package id.co.gardetix.emhrmobile.models;

public class BaseUrl {

    String company;
    String base_url;
    String base_url_api;


    public String getBase_url() {
        return base_url;
    }

    public String getBase_url_api() {
        return base_url_api;
    }

    public String getCompany() {
        return company;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setBase_url_api(String base_url_api) {
        this.base_url_api = base_url_api;
    }

    public void setCompany(String company) {
        this.company = company;
    }


}
