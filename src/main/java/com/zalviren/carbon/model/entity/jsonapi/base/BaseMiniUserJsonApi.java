/*
 * Extends the tiny user resource with title and company strings. Both have setters, so models can
 * be filled in code as well as parsed.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

/**
 * Tiny user plus the job line (title and company).
 */
public abstract class BaseMiniUserJsonApi extends BaseTinyUserJsonApi {

    private static final long serialVersionUID = 5168420970921305831L;
    private String title;
    private String company;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
