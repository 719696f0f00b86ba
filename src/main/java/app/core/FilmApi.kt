/*
 * Declares the film app's backend calls as a Retrofit service, with each suspend function bound to
 * an HTTP verb and a path under business/api/app. Most POST calls take a ready-made okhttp
 * RequestBody, so the caller builds and encodes the payload. The paged GET calls pass userId, page
 * and size as query parameters, and the other GET calls send nothing. All backend calls return the
 * HttpResponse wrapper. fetchUrl and fetchHtml differ: they take a full address through @Url along
 * with caller-supplied headers, and they return the body as a String, so the Retrofit instance's
 * converter must be able to produce a plain String.
 */
package app.core

import com.dorvofen.xytx.film.bean.AdvertInfoEntity
import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.bean.CategoryChannelEntity
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.bean.CollectionEntity
import com.dorvofen.xytx.film.bean.CurrentPrivilegeEntity
import com.dorvofen.xytx.film.bean.FilmDetailsEntity
import com.dorvofen.xytx.film.bean.FrontMatterEntity
import com.dorvofen.xytx.film.bean.HomeBannerEntity
import com.dorvofen.xytx.film.bean.HomeFilmsEntity
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.bean.InitAppEntity
import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.PlayUrlEntity
import com.dorvofen.xytx.film.bean.SearchResultEntity
import com.dorvofen.xytx.film.bean.UserInfo
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.bean.WebSiteEntity
import okhttp3.RequestBody
import org.dradanix.ioliya.base.bean.HttpResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface FilmApi {

    //get 获取网站来源列表
    @GET("business/api/app/tags/source")
    suspend fun getSources(): HttpResponse<List<WebSiteEntity>>

    //get 获取分类的频道
    @GET("business/api/app/tags/classify")
    suspend fun getCategories(): HttpResponse<CategoryChannelEntity>

    //get 获取首页所有的tabs
    @GET("business/api/app/tags/tabs")
    suspend fun getTabs(): HttpResponse<List<HomeTabInfoEntity>>

    //post 获取首页每个栏目的影片
    @POST("business/api/app/film/films")
    suspend fun getFilms(
        @Body body: RequestBody
    ): HttpResponse<HomeFilmsEntity>


    //post 获取首页的banner
    @POST("business/api/app/film/banners")
    suspend fun getBanners(
        @Body body: RequestBody
    ): HttpResponse<List<HomeBannerEntity>>




    //post 获取相关影片
    @POST("business/api/app/film/referrals")
    suspend fun getReferrals(@Body body: RequestBody): HttpResponse<PageEntity<CategoryFilmEntity>>

    //post 获取可播放影片
    @POST("business/api/app/film/players")
    suspend fun getPlayers(@Body body: RequestBody): HttpResponse<PageEntity<CategoryFilmEntity>>

    //post 上报网页视频地址
    @POST("business/api/app/report/html")
    suspend fun reportHtml(@Body body: RequestBody): HttpResponse<FilmDetailsEntity>

    //post 获取视频的地址
    @POST("business/api/app/report/playing")
    suspend fun reportPlaying(@Body body: RequestBody): HttpResponse<PlayUrlEntity>

    //post 获取app版本信息
    @POST("business/api/app/auth/version")
    suspend fun checkVersion(
        @Body body: RequestBody
    ): HttpResponse<AppVersionEntity>

    //get 获取指定地址的内容
    @GET
    suspend fun fetchUrl(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): String


    //get 获取网页的文本文件
    @GET
    suspend fun fetchHtml(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): String

    //post 上报广告
    @POST("business/api/app/report/advert")
    suspend fun reportAdvert(
        @Body body: RequestBody
    ): HttpResponse<String>



    //获取播放记录
    @GET("business/api/app/mine/play-history")
    suspend fun getPlayHistory(@Query("userId") userId: String,
                               @Query("page")  page: Int,
                               @Query("size")  size: Int,
                               ): HttpResponse<PageEntity<WatchHistoryEntity>>

    //上报播放记录
    @POST("business/api/app/mine/report-history")
    suspend fun reportHistory(@Body body: RequestBody
            ): HttpResponse<String>


    //获取收藏列表
    @GET("business/api/app/mine/favorite")
    suspend fun getFavorites(@Query("userId") userId: String,
                             @Query("page")  page: Int,
                             @Query("size")  size: Int): HttpResponse<PageEntity<CollectionEntity>>

    //添加收藏列表
    @POST("business/api/app/mine/collection")
    suspend fun submitCollection(@Body body: RequestBody): HttpResponse<String>


    //------login------start

    //初始化app
    @POST("business/api/app/auth/init")
    suspend fun initAuth(@Body body: RequestBody): HttpResponse<InitAppEntity>

    //获取前置信息
    @POST("business/api/app/auth/before")
    suspend fun getPreAuth(@Body body: RequestBody): HttpResponse<FrontMatterEntity>

    //获取激活广告
    @POST("business/api/app/auth/advert")
    suspend fun getAuthAdvert(@Body body: RequestBody): HttpResponse<AdvertInfoEntity>

    //获取个人信息
    @GET("business/api/app/auth/info")
    suspend fun getAuthInfo():HttpResponse<UserInfo>
    //------login------end



    //get 获取该用户可以观看的数值
    @GET("business/api/app/film/getViewing")
    suspend fun getViewing(): HttpResponse<Long?>

    //post 上报观影奖励
    @POST("business/api/app/film/awardViewing")
    suspend fun awardViewing(
        @Body body: RequestBody,

    ): HttpResponse<Long?>

    //post 上报搜索
    @POST("business/api/app/report/search")
    suspend fun reportSearch(
        @Body body: RequestBody
    ): HttpResponse<List<SearchResultEntity?>>

    //get 获取普通用户的激活信息
    @GET("business/api/app/free/info")
    suspend fun getFreeInfo(
    ): HttpResponse<CurrentPrivilegeEntity?>

    //post 上报普通用户激活
    @POST("business/api/app/free/report")
    suspend fun reportFree(
        @Body body: RequestBody,
    ): HttpResponse<CurrentPrivilegeEntity>


    //post 上报意见反馈
    @POST("business/api/app/mine/feedback")
    suspend fun submitFeedback(
        @Body body: RequestBody
    ): HttpResponse<String>

    //post 上报求片
    @POST("business/api/app/mine/video-request")
    suspend fun requestVideo(
        @Body body: RequestBody
    ): HttpResponse<String>

    //post 上报投诉
    @POST("business/api/app/mine/complaint")
    suspend fun submitComplaint(
        @Body body: RequestBody
    ): HttpResponse<String>

}
