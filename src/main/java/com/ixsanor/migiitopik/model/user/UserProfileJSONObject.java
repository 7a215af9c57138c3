/*
 * Plain bean tree for the account reply: the outer object carries an Err and a User, and the User
 * nests a Premium block. Each class is only private fields with one getter and one setter each,
 * with no checks, defaults or naming annotations, so any field may come back null. For a
 * reflective mapper such as Gson, each field name is also the JSON key it reads, so renaming a
 * field changes the key.
 */
package com.ixsanor.migiitopik.model.user;

/**
 * Reply of sign-in and register, stored whole as the profileUser preference. err is null and
 * user set on success; err.message tells why it failed ("Email already exists").
 */
public class UserProfileJSONObject {
    /**
     * Nothing here keeps err and user apart: both, either or neither may be set, so callers decide
     * success by which one is non-null.
     */
    private Err err;
    private User user;

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class Err {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class User {
        /**
         * Boxed, so an absent id reads as null; unboxing that null into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String accessToken;
        private String name;
        private String email;
        private String dayOfBirth;
        private String sex;
        private String language;
        private String country;
        private String avatar;
        /**
         * A boxed Boolean has three states, null, true and false, so a plain if on getIsPremium()
         * throws when the key was missing. The getter is getIsPremium, after the field name,
         * rather than the isX form used for primitive booleans.
         */
        private Boolean isPremium;
        /**
         * Set or null independently of isPremium; this class does not tie the two together.
         */
        private Premium premium;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDayOfBirth() {
            return dayOfBirth;
        }

        public void setDayOfBirth(String dayOfBirth) {
            this.dayOfBirth = dayOfBirth;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Boolean getIsPremium() {
            return isPremium;
        }

        public void setIsPremium(Boolean isPremium) {
            this.isPremium = isPremium;
        }

        public Premium getPremium() {
            return premium;
        }

        public void setPremium(Premium premium) {
            this.premium = premium;
        }
    }

    /**
     * timeExpired is in epoch milliseconds; purchaseDate is kept as text.
     */
    public static class Premium {
        private String productId;
        /**
         * A double holds every whole number up to 2^53 (about 9.0e15) exactly, so epoch
         * milliseconds near 1.7e12 convert to long without loss.
         */
        private Double timeExpired;
        private String purchaseDate;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public Double getTimeExpired() {
            return timeExpired;
        }

        public void setTimeExpired(Double timeExpired) {
            this.timeExpired = timeExpired;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }
    }
}
