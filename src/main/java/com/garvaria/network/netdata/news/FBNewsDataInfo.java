/*
 * Response model holding one news article: its link, image, source, title, type, view count,
 * collect code, an id and a long timestamp. Every String field starts empty and every number
 * starts at 0, so a getter returns null only when a setter has stored null. Values are filled
 * through the setters; this class does no conversion of its own.
 */
package com.garvaria.network.netdata.news;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBNewsDataInfo extends FBBaseResponseModel {

    private String articleContentLink = "";
    private String articleImg = "";
    private String articleSource = "";
    /**
     * articleTiemStamp is a long. This class doesn't fix its unit, so it holds whatever number the
     * setter is given.
     */
    private long articleTiemStamp = 0;
    private String articleTitle = "";
    /**
     * articleType and userCollectCode are plain ints whose code values this class never reads or
     * interprets.
     */
    private int articleType = 0;
    private int browseTimes = 0;
    /**
     * id is a boxed Integer, unlike the int fields, so setId(null) is accepted and getId then
     * returns null. Unboxing that result into an int throws NullPointerException.
     */
    private Integer id = 0;
    private int userCollectCode = 0;

    //文章链接
    public String getArticleContentLink() {
        return articleContentLink;
    }

    public void setArticleContentLink(String articleContentLink) {
        this.articleContentLink = articleContentLink;
    }

    //文章图片
    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    //文章来源
    public String getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    //文章标题
    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    //文章id
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    //文章发布时间
    public long getArticleTiemStamp() {
        return articleTiemStamp;
    }

    public void setArticleTiemStamp(long articleTiemStamp) {
        this.articleTiemStamp = articleTiemStamp;
    }

    //浏览次数
    public int getBrowseTimes() {
        return browseTimes;
    }

    public void setBrowseTimes(int browseTimes) {
        this.browseTimes = browseTimes;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getUserCollectCode() {
        return userCollectCode;
    }

    public void setUserCollectCode(int userCollectCode) {
        this.userCollectCode = userCollectCode;
    }
}
