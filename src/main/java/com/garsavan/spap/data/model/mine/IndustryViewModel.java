package com.garsavan.spap.data.model.mine;

import java.io.Serializable;

/**
 * 行业
 * <p>
 * One entry of assets/industry.json: the short industry tag shown on a coloured badge
 * ("industry", with its badge colour "color" as #RRGGBB) and the full trade name ("name").
 */
public class IndustryViewModel implements Serializable {

    private String industry;
    private String name;
    private String color;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
