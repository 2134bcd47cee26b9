/*
 * Models the shop settings as nested lists. classes and infos each hold one entry per language,
 * tagged by lang, with that language's items. ids ties each shop card to its plans by matching a
 * card's Info.Item.id with Id.key, and Id.Value holds one plan id for each billing cycle of 1, 3,
 * 6, 12 or 24 months. Cycle pairs one such month count with its plan id. Only Info.Item and its
 * Feature lines are Parcelable; the other types are plain holders.
 */
package com.ralvovio.presentation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The shop settings of the panel (GET /app/config): the trial plan, the user-level names per
 * language ("classes"), the shop cards per language ("infos") and, per card, the plan id of each
 * billing cycle ("ids").
 */
public class Malio {
    /**
     * The trial plan's id, null until set.
     */
    private String trialId;
    /**
     * The three lists stay null, not empty, when they are never set.
     */
    private List<ClassName> classes;
    private List<Info> infos;
    private List<Id> ids;

    public String getTrialId() {
        return trialId;
    }

    public void setTrialId(String trialId) {
        this.trialId = trialId;
    }

    public List<ClassName> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassName> classes) {
        this.classes = classes;
    }

    public List<Info> getInfos() {
        return infos;
    }

    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }

    public List<Id> getIds() {
        return ids;
    }

    public void setIds(List<Id> ids) {
        this.ids = ids;
    }

    /**
     * The user-level names of one language.
     */
    public static class ClassName {
        /**
         * The language tag of this entry; nothing here checks its format.
         */
        private String lang;
        private List<Item> items;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        /**
         * Maps one user-level id to its display name in this entry's language.
         */
        public static class Item {
            private String id;
            private String name;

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
        }
    }

    /**
     * The shop cards of one language.
     */
    public static class Info {
        private String lang;
        private List<Item> items;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        /**
         * One shop card. Passed to the order screen as an intent extra, hence Parcelable.
         */
        public static class Item implements Parcelable {
            private String id;
            private String name;
            private String currency;
            private String price;
            private String billing;
            private List<Feature> features;

            public Item() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them: five strings, then
             * the feature list. Reordering one side without the other shifts every later field.
             */
            protected Item(Parcel in) {
                id = in.readString();
                name = in.readString();
                currency = in.readString();
                price = in.readString();
                billing = in.readString();
                // Pairs with writeTypedList below; each Feature is rebuilt through
                // Feature.CREATOR.
                features = in.createTypedArrayList(Feature.CREATOR);
            }

            /**
             * Android looks up this static field by name to rebuild an Item from a Parcel;
             * newArray serves typed arrays of Items.
             */
            public static final Creator<Item> CREATOR = new Creator<Item>() {
                @Override
                public Item createFromParcel(Parcel in) {
                    return new Item(in);
                }

                @Override
                public Item[] newArray(int size) {
                    return new Item[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(currency);
                dest.writeString(price);
                dest.writeString(billing);
                // The features are written last, matching the read in the Parcel constructor.
                dest.writeTypedList(features);
            }

            @Override
            public int describeContents() {
                // 0 because no file descriptors are written.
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

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBilling() {
                return billing;
            }

            public void setBilling(String billing) {
                this.billing = billing;
            }

            public List<Feature> getFeatures() {
                return features;
            }

            public void setFeatures(List<Feature> features) {
                this.features = features;
            }

            /**
             * One line of a card: a feature and whether the plan has it.
             */
            public static class Feature implements Parcelable {
                /**
                 * The text of the line, plus whether this plan has it.
                 */
                private String name;
                private boolean support;

                public Feature() {
                }

                /**
                 * The boolean travels as an int: writeToParcel writes 1 for true and 0 for false,
                 * and any non-zero value read counts as true.
                 */
                protected Feature(Parcel in) {
                    name = in.readString();
                    support = in.readInt() != 0;
                }

                public static final Creator<Feature> CREATOR = new Creator<Feature>() {
                    @Override
                    public Feature createFromParcel(Parcel in) {
                        return new Feature(in);
                    }

                    @Override
                    public Feature[] newArray(int size) {
                        return new Feature[size];
                    }
                };

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeInt(support ? 1 : 0);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean getSupport() {
                    return support;
                }

                public void setSupport(boolean support) {
                    this.support = support;
                }
            }
        }
    }

    /**
     * The plan ids of one shop card (key = the card's id), one per billing cycle in months.
     */
    public static class Id {
        /**
         * Equal to the id of the shop card whose plans these are.
         */
        private String key;
        /**
         * A single Value object despite the plural name, holding all the cycles of one card.
         */
        private Value values;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Value getValues() {
            return values;
        }

        public void setValues(Value values) {
            this.values = values;
        }

        /**
         * Each field is the plan id for that many months; a cycle that is never set stays null.
         */
        public static class Value {
            private String month1;
            private String month3;
            private String month6;
            private String month12;
            private String month24;

            public String getMonth1() {
                return month1;
            }

            public void setMonth1(String month1) {
                this.month1 = month1;
            }

            public String getMonth3() {
                return month3;
            }

            public void setMonth3(String month3) {
                this.month3 = month3;
            }

            public String getMonth6() {
                return month6;
            }

            public void setMonth6(String month6) {
                this.month6 = month6;
            }

            public String getMonth12() {
                return month12;
            }

            public void setMonth12(String month12) {
                this.month12 = month12;
            }

            public String getMonth24() {
                return month24;
            }

            public void setMonth24(String month24) {
                this.month24 = month24;
            }
        }
    }

    /**
     * A billing cycle of a card: name is the number of months, value the plan id.
     */
    public static class Cycle {
        /**
         * Both fields are final and set once in the constructor, so a Cycle cannot change after it
         * is built.
         */
        private final String name;
        private final String value;

        public Cycle(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
