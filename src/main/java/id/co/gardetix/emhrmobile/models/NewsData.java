/*
 * Extends the paged data with news under two keys: news_list for a list and news for a single
 * item. Either one stays null when its key is absent from the JSON.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsData extends PaginationData {

    @SerializedName("news_list")
    @Expose
    private List<News> newsList = null;
    @SerializedName("news")
    @Expose
    private News news = null;

    public NewsData() {
    }

    public News getNews() {
        return news;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }
}
