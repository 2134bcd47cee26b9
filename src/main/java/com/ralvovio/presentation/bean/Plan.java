/*
 * Plan and its nested Content are both Parcelable. Plan writes its id, name and price, then nests
 * Content through writeParcelable, so a whole plan with its content travels in one intent extra.
 * Content keeps every value as a string and leaves units and parsing to its readers. In each class
 * the write order must match the read order of the Parcel constructor.
 */
package com.ralvovio.presentation.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plan of the shop. Passed to the order screen as an intent extra, hence Parcelable.
 */
public class Plan implements Parcelable {
    private String id;
    private String name;
    /**
     * A double that starts at 0.0, unlike the string prices elsewhere in this package.
     */
    private double price;
    private Content content;

    public Plan() {
    }

    /**
     * Reads in write order: two strings, a double, then the Content.
     */
    protected Plan(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readDouble();
        // Passing Content's own class loader lets the Parcel load the Content class and find its
        // CREATOR.
        content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(price);
        // Content is written with the same flags that Plan received.
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        // 0 because neither Plan nor Content writes a file descriptor.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * What a plan gives: traffic, level and its term, clients, speed limit ("0" = none), traffic
     * reset rules and the extra feature lines ("id-text;id-text").
     */
    public static class Content implements Parcelable {
        /**
         * Like every other Content field, the traffic amount is text, with no unit or number
         * checked here.
         */
        private String bandwidth;
        private String levelExpire;
        private String level;
        private String connector;
        private String speedLimited;
        /**
         * reset, resetValue and resetExpire together describe the traffic reset rule; this class
         * only stores the three strings.
         */
        private String reset;
        private String resetValue;
        private String resetExpire;
        /**
         * Kept as the one raw string; nothing in this class splits it into lines.
         */
        private String contentExtra;

        public Content() {
        }

        /**
         * Reads the nine strings in the same order writeToParcel writes them; a new field has to
         * go in at the same place in both methods.
         */
        protected Content(Parcel in) {
            bandwidth = in.readString();
            levelExpire = in.readString();
            level = in.readString();
            connector = in.readString();
            speedLimited = in.readString();
            reset = in.readString();
            resetValue = in.readString();
            resetExpire = in.readString();
            contentExtra = in.readString();
        }

        /**
         * The lookup target that readParcelable uses in Plan when it rebuilds the nested Content.
         */
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bandwidth);
            dest.writeString(levelExpire);
            dest.writeString(level);
            dest.writeString(connector);
            dest.writeString(speedLimited);
            dest.writeString(reset);
            dest.writeString(resetValue);
            dest.writeString(resetExpire);
            dest.writeString(contentExtra);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public void setBandwidth(String bandwidth) {
            this.bandwidth = bandwidth;
        }

        public String getLevelExpire() {
            return levelExpire;
        }

        public void setLevelExpire(String levelExpire) {
            this.levelExpire = levelExpire;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getConnector() {
            return connector;
        }

        public void setConnector(String connector) {
            this.connector = connector;
        }

        public String getSpeedLimited() {
            return speedLimited;
        }

        public void setSpeedLimited(String speedLimited) {
            this.speedLimited = speedLimited;
        }

        public String getReset() {
            return reset;
        }

        public void setReset(String reset) {
            this.reset = reset;
        }

        public String getResetValue() {
            return resetValue;
        }

        public void setResetValue(String resetValue) {
            this.resetValue = resetValue;
        }

        public String getResetExpire() {
            return resetExpire;
        }

        public void setResetExpire(String resetExpire) {
            this.resetExpire = resetExpire;
        }

        public String getContentExtra() {
            return contentExtra;
        }

        public void setContentExtra(String contentExtra) {
            this.contentExtra = contentExtra;
        }
    }
}
