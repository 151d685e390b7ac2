/*
 * Holds a brand's descriptive fields and gives the class value semantics. equals, hashCode and
 * toString each read all eleven fields through their getters, in the same order. equals also calls
 * canEqual, so a subclass that overrides canEqual can refuse equality with a plain instance, which
 * keeps the relation symmetric. Because equal objects hash from the same fields, instances work as
 * hash keys, but changing any field after insertion changes the hash, and the entry can no longer
 * be found.
 */
package com.miremex.common.bean.goodsdetail;

public class BrandInfoBean {

    private String brandUrl;
    private String brandName;
    private String brandShortName;
    private String brandEngName;
    private String brandShortEngName;
    private int countryId;
    private String countryName;
    private String brandDesc;
    private String brandLogo;
    private String linkText;
    private String linkUrl;

    /**
     * Returns true for any BrandInfoBean or subclass. A subclass that adds fields can override
     * this to accept only its own type, and equals calls it on the other object to respect that
     * choice.
     */
    public boolean canEqual(Object other) {
        return other instanceof BrandInfoBean;
    }

    @Override
    public boolean equals(Object o) {
        // An identity shortcut: the same object is equal to itself without any field comparison.
        if (o == this) {
            return true;
        }
        if (!(o instanceof BrandInfoBean)) {
            return false;
        }
        BrandInfoBean other = (BrandInfoBean) o;
        // The check is made from the other object's side. If o belongs to a subclass whose
        // canEqual rejects plain BrandInfoBean instances, equality fails here too, matching what
        // that subclass's own equals would return.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each String field is compared null-safely: two nulls match, a null against a value does
        // not, and otherwise String.equals decides. The first mismatch returns false, so the
        // remaining fields are skipped.
        if (getBrandUrl() == null ? other.getBrandUrl() != null : !getBrandUrl().equals(other.getBrandUrl())) {
            return false;
        }
        if (getBrandName() == null ? other.getBrandName() != null : !getBrandName().equals(other.getBrandName())) {
            return false;
        }
        if (getBrandShortName() == null ? other.getBrandShortName() != null
                : !getBrandShortName().equals(other.getBrandShortName())) {
            return false;
        }
        if (getBrandEngName() == null ? other.getBrandEngName() != null
                : !getBrandEngName().equals(other.getBrandEngName())) {
            return false;
        }
        if (getBrandShortEngName() == null ? other.getBrandShortEngName() != null
                : !getBrandShortEngName().equals(other.getBrandShortEngName())) {
            return false;
        }
        // countryId is a primitive int, so a plain != comparison is enough.
        if (getCountryId() != other.getCountryId()) {
            return false;
        }
        if (getCountryName() == null ? other.getCountryName() != null
                : !getCountryName().equals(other.getCountryName())) {
            return false;
        }
        if (getBrandDesc() == null ? other.getBrandDesc() != null : !getBrandDesc().equals(other.getBrandDesc())) {
            return false;
        }
        if (getBrandLogo() == null ? other.getBrandLogo() != null : !getBrandLogo().equals(other.getBrandLogo())) {
            return false;
        }
        if (getLinkText() == null ? other.getLinkText() != null : !getLinkText().equals(other.getLinkText())) {
            return false;
        }
        // The last field's comparison result is returned directly, so reaching this line with
        // matching linkUrl values means every field matched.
        return getLinkUrl() == null ? other.getLinkUrl() == null : getLinkUrl().equals(other.getLinkUrl());
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds that field's hash, with null
        // counting as 0. Int arithmetic wraps silently on overflow, which changes only the value
        // and not the hashing contract. Example: with brandUrl and brandName both null, the result
        // goes 1, then 59, then 3481 before brandShortName is added.
        int result = 1;
        result = result * 59 + (getBrandUrl() == null ? 0 : getBrandUrl().hashCode());
        result = result * 59 + (getBrandName() == null ? 0 : getBrandName().hashCode());
        result = result * 59 + (getBrandShortName() == null ? 0 : getBrandShortName().hashCode());
        result = result * 59 + (getBrandEngName() == null ? 0 : getBrandEngName().hashCode());
        result = result * 59 + (getBrandShortEngName() == null ? 0 : getBrandShortEngName().hashCode());
        // countryId is added as its own value, and the five remaining steps each multiply it by 59
        // again.
        result = result * 59 + getCountryId();
        result = result * 59 + (getCountryName() == null ? 0 : getCountryName().hashCode());
        result = result * 59 + (getBrandDesc() == null ? 0 : getBrandDesc().hashCode());
        result = result * 59 + (getBrandLogo() == null ? 0 : getBrandLogo().hashCode());
        result = result * 59 + (getLinkText() == null ? 0 : getLinkText().hashCode());
        result = result * 59 + (getLinkUrl() == null ? 0 : getLinkUrl().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the text null.
        return "BrandInfoBean(brandUrl=" + getBrandUrl() + ", brandName=" + getBrandName() + ", brandShortName="
                + getBrandShortName() + ", brandEngName=" + getBrandEngName() + ", brandShortEngName="
                + getBrandShortEngName() + ", countryId=" + getCountryId() + ", countryName=" + getCountryName()
                + ", brandDesc=" + getBrandDesc() + ", brandLogo=" + getBrandLogo() + ", linkText=" + getLinkText()
                + ", linkUrl=" + getLinkUrl() + ")";
    }

    /**
     * equals, hashCode and toString read the getters rather than the fields, so a subclass that
     * overrides a getter changes all three.
     */
    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandShortName() {
        return brandShortName;
    }

    public void setBrandShortName(String brandShortName) {
        this.brandShortName = brandShortName;
    }

    public String getBrandEngName() {
        return brandEngName;
    }

    public void setBrandEngName(String brandEngName) {
        this.brandEngName = brandEngName;
    }

    public String getBrandShortEngName() {
        return brandShortEngName;
    }

    public void setBrandShortEngName(String brandShortEngName) {
        this.brandShortEngName = brandShortEngName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
