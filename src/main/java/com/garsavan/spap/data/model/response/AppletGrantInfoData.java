/*
 * Holds a callback name and a method name plus an optional argument, grant info object and
 * description. Identity for equals and hashCode rests on the callback and method name alone, so
 * these objects can serve as keys in hashed collections.
 */
package com.garsavan.spap.data.model.response;

public class AppletGrantInfoData {
    /**
     * The empty-string defaults are overwritten by both constructors, so a null argument leaves
     * the field null.
     */
    public String callback = "";
    public String methodName = "";
    public String argument1;
    public Object grantInfo1;
    public String descInfo;

    public AppletGrantInfoData(String callback, String methodName) {
        this.callback = callback;
        this.methodName = methodName;
    }

    public AppletGrantInfoData(String callback, String methodName, String argument1, Object grantInfo1, String descInfo) {
        this.callback = callback;
        this.methodName = methodName;
        this.argument1 = argument1;
        this.grantInfo1 = grantInfo1;
        this.descInfo = descInfo;
    }

    @Override
    public String toString() {
        return "AppletGrantInfoData{" +
                "callback='" + callback + '\'' +
                ", methodName='" + methodName + '\'' +
                ", argument1='" + argument1 + '\'' +
                ", grantInfo1=" + grantInfo1 +
                ", descInfo='" + descInfo + '\'' +
                '}';
    }

    /**
     * Two instances with the same methodName and callback are equal whatever their other fields
     * hold; a null methodName or callback here throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof AppletGrantInfoData)) return false;

        AppletGrantInfoData grantInfoData = (AppletGrantInfoData) obj;

        return methodName.equals(grantInfoData.methodName) && callback.equals(grantInfoData.callback);
    }

    @Override
    public int hashCode() {
        // Adds 100 to the two string hashes, keeping equal objects on equal hashes; methodName a
        // with callback b gives 100 + 97 + 98 = 295, and sums past the int range wrap.
        return 100 + methodName.hashCode() + callback.hashCode();
    }
}
