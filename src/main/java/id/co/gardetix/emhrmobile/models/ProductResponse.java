package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds the product list or a single product.
 */
public class ProductResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ProductData data;

    public ProductData getData() {
        return data;
    }
}
