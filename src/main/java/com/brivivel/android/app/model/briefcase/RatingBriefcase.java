package com.brivivel.android.app.model.briefcase;

/**
 * The user's rating of an item (the event). The item id is the rated item's id.
 */
public class RatingBriefcase extends Briefcase<RatingBriefcase.RatingAttrs> {
    public static final String TYPE = "rating";

    public RatingBriefcase() {
        super(TYPE);
    }

    /**
     * The range from 1 to maxRating is not checked here, so any int, including 0 or a negative, is
     * stored as given.
     */
    public RatingBriefcase(String ratedItemId, int rating, String comment) {
        super(TYPE);
        itemId = ratedItemId;
        attrs = new RatingAttrs();
        attrs.rating = rating;
        attrs.comment = comment;
    }

    public static class RatingAttrs {
        /** Stars given, 1 to Rating.maxRating. */
        public int rating;
        public String comment;

        public RatingAttrs() {
        }
    }
}
