/*
 * Gson fills only the key present in the response and leaves the other field null, so a caller
 * must read the field that matches the call it made.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product list, or one product under "product".
 */
public class ProductData {
    @SerializedName("products")
    @Expose
    private List<Product> products;

    @SerializedName("product")
    @Expose
    private Product product;

    public List<Product> getProducts() {
        return products;
    }

    public Product getProduct() {
        return product;
    }
}
