/*
 * Stand-in for the maker's product identification (com.jalmedex.utils.ProductInfo): the product version
 * and build, read from the resource product.properties (version 4.5 when it is missing).
 */
package com.jalmedex.utils;

import java.io.InputStream;
import java.util.Properties;

public class ProductInfo {

    private final String productVersion;
    private final String buildNumber;

    private ProductInfo(String productVersion, String buildNumber) {
        this.productVersion = productVersion;
        this.buildNumber = buildNumber;
    }

    public static ProductInfo loadProductIdent() {
        Properties p = new Properties();
        try (InputStream in = ProductInfo.class.getResourceAsStream("/product.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (java.io.IOException e) {
            // fall back to the defaults
        }
        return new ProductInfo(p.getProperty("product.version", "4.5"), p.getProperty("product.build", "1"));
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }
}
