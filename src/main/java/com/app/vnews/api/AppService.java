/*
 * Declares the server's read-only endpoints as Retrofit GET calls relative to AppApi.BASE_URL.
 * Each returns a Call that the caller runs with execute or enqueue, and Gson maps the JSON body to
 * the named type. Most calls send JSON Accept and Content-Type headers; the categories and version
 * calls send none. Three endpoints take a single string filter as a query parameter.
 */
package com.app.vnews.api;

import com.app.vnews.objects.Category;
import com.app.vnews.objects.LiveChannelRes;
import com.app.vnews.response.BannersResponse;
import com.app.vnews.response.CinemaNewsResponse;
import com.app.vnews.response.CustomBannersResponse;
import com.app.vnews.response.FlashNewsResponse;
import com.app.vnews.response.NewsResponse;
import com.app.vnews.response.SubCategoriesResponse;
import com.app.vnews.response.VersionUpdatePojo;
import com.app.vnews.response.VideosResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AppService {

    /**
     * The body is a bare JSON array, so it maps to List<Category> rather than to a wrapper
     * response.
     */
    @GET("categories.php")
    Call<List<Category>> getCategoriesApi();


    /**
     * CustomAdView enqueues this call and shows the returned banners in rotation.
     */
    @GET("banners.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<BannersResponse> getBanners();


    //news api
    @GET("news.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<NewsResponse> getNews();

    //cinema news api
    @GET("cinema_news.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<CinemaNewsResponse> getCinemaNews(@Query("category_id") String categoryId);

    //video api
    @GET("videos")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<VideosResponse> getVideos();

    /**
     * Reuses NewsResponse, so highlighted news must have the same JSON shape as the main news
     * list.
     */
    @GET("highlighted_news.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<NewsResponse> getHeadlineNews();

    /**
     * Retrofit sends the key exactly as written, giving categoryid=5 here but category_id=5 for
     * cinema news.
     */
    @GET("subcategories.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<SubCategoriesResponse> getSubCategories(@Query("categoryid") String categoryId);

    /**
     * Shares FlashNewsResponse with the scroll news call further down.
     */
    @GET("flash_news.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<FlashNewsResponse> getFlashNews();

    /**
     * Returns NewsResponse as well; Retrofit leaves out a query parameter whose value is null, so
     * passing null requests the endpoint without a filter.
     */
    @GET("news_details.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<NewsResponse> getNewsBySubCategory(@Query("subcategoryid") String subCategoryId);

    /**
     * Maps straight to LiveChannelRes from the objects package instead of a response wrapper.
     */
    @GET("live_channels.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<LiveChannelRes> getLiveChannelData();

    @GET("apk_version.php")
    Call<VersionUpdatePojo> getVersionUpdate();



    /**
     * Returns CustomBannersResponse, which is separate from BannersResponse used for the rotating
     * banners.
     */
    @GET("adds.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<CustomBannersResponse> getCustomBanners();

    @GET("scroll_news.php")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<FlashNewsResponse> getFlashAds();


}
