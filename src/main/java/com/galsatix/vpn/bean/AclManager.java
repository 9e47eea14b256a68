/*
 * Decides whether a domain may pass, using a whitelist, a blacklist and a mode flag that picks
 * which list applies. loadDefaultRules seeds both lists, and the add and remove methods edit them.
 * IP addresses are not filtered.
 */
package com.galsatix.vpn.bean;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

// ACL管理器类
public class AclManager {
    private Set<String> whiteListDomains = new HashSet<>();
    private Set<String> blackListDomains = new HashSet<>();
    /**
     * Defaults to whitelist mode, so until rules are loaded or the mode changes, every domain is
     * rejected.
     */
    private boolean isWhiteListMode = true; // true=白名单模式, false=黑名单模式

    void loadDefaultRules() {
        // 默认白名单域名
        whiteListDomains.add("google.com");
        whiteListDomains.add("github.com");
        whiteListDomains.add("wikipedia.org");

        // 默认黑名单域名
        blackListDomains.add("ads.example.com");
        blackListDomains.add("tracking.com");

        Log.i("ss", "ACL规则已加载: " + whiteListDomains.size() + " 白名单, " +
                blackListDomains.size() + " 黑名单");
    }

    boolean shouldAllowDomain(String domain) {
        if (isWhiteListMode) {
            // 白名单模式：只允许白名单内的域名
            return isDomainInList(domain, whiteListDomains);
        } else {
            // 黑名单模式：阻止黑名单内的域名
            return !isDomainInList(domain, blackListDomains);
        }
    }

    private boolean isDomainInList(String domain, Set<String> domainList) {
        // A null domain is therefore denied in whitelist mode and allowed in blacklist mode.
        if (domain == null) return false;

        // 精确匹配
        if (domainList.contains(domain)) {
            return true;
        }

        // 子域名匹配
        String[] parts = domain.split("\\.");
        // Plain entries match only exactly; subdomains need an entry starting with "*.". For
        // mail.google.com the loop tries *.mail.google.com and then *.google.com. The last label
        // is skipped, so *.com is never tried.
        for (int i = 0; i < parts.length - 1; i++) {
            String subDomain = "*." + domain.substring(domain.indexOf(parts[i]));
            if (domainList.contains(subDomain)) {
                return true;
            }
        }

        return false;
    }

    // 目前允许所有IP
    boolean shouldAllowIp(String ip) {
        // Every IP address is allowed whatever the mode or the lists.
        return true;
    }

    void setMode(boolean isWhiteListMode) {
        this.isWhiteListMode = isWhiteListMode;
    }

    void addWhiteListDomain(String domain) {
        whiteListDomains.add(domain);
    }

    void addBlackListDomain(String domain) {
        blackListDomains.add(domain);
    }

    void removeWhiteListDomain(String domain) {
        whiteListDomains.remove(domain);
    }

    void removeBlackListDomain(String domain) {
        blackListDomains.remove(domain);
    }
}
