/*
 * Base URLs for each server environment; Develop declares none, so ExpressionUI.initServer chooses
 * only between Beta and Official.
 */
package com.garsavan.expression.net;

public class AppConstants {

    //开发环境
    public interface Develop {
    }

    //正式环境
    public interface Official {
        String BASE_URL = "https://api-host.example";
    }

    //测试环境
    public interface Beta {
        String BASE_URL = "https://beta.api-host.example";
    }
}
