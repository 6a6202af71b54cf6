/*
 * Stand-in for material-intro's SimpleSlide, which no registry here serves. Written from
 * MainIntroActivity's calls: a slide with a title, a description, an image and two background
 * colours, made with a Builder.
 */
package com.heinrichreimersoftware.materialintro.slide;

public class SimpleSlide {
    public final CharSequence title;
    public final CharSequence description;
    public final int imageRes;
    public final int backgroundRes;
    public final int backgroundDarkRes;

    private SimpleSlide(Builder builder) {
        title = builder.title;
        description = builder.description;
        imageRes = builder.imageRes;
        backgroundRes = builder.backgroundRes;
        backgroundDarkRes = builder.backgroundDarkRes;
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence description;
        private int imageRes;
        private int backgroundRes;
        private int backgroundDarkRes;

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder description(CharSequence description) {
            this.description = description;
            return this;
        }

        /** Image drawable resource. */
        public Builder image(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        /** Background colour resource. */
        public Builder background(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /** Dark background colour resource, used for the button. */
        public Builder backgroundDark(int backgroundDarkRes) {
            this.backgroundDarkRes = backgroundDarkRes;
            return this;
        }

        /** A flag of the real library that this stand-in does not use. */
        public Builder canGoBackward(boolean flag) {
            return this;
        }

        /** A flag of the real library that this stand-in does not use. */
        public Builder canGoForward(boolean flag) {
            return this;
        }

        /** A flag of the real library that this stand-in does not use. */
        public Builder scrollable(boolean flag) {
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
