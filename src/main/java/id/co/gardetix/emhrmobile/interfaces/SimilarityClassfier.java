/*
 * Declares a similarity classifier whose only shown member is Recognition. Recognition is a result
 * with a fixed id, title and distance, plus one extra slot that can be changed, and it can render
 * itself as short text.
 */
package id.co.gardetix.emhrmobile.interfaces;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public interface SimilarityClassfier {

    class Recognition {
        /**
         * Identifier for what has been recognized.
         */
        private final String id;

        /**
         * Display name for the recognition.
         */
        private final String title;
        /**
         * Distance score of the recognition.
         */
        private final Float distance;
        /**
         * This is the only field that can change after construction. It starts as null and holds
         * any object a caller attaches.
         */
        private Object extra;

        public Recognition(
                final String id, final String title, final Float distance) {
            this.id = id;
            this.title = title;
            this.distance = distance;
            this.extra = null;
        }

        public Object getExtra() {
            return this.extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        @SuppressLint("DefaultLocale")
        @Override
        @NonNull
        public String toString() {
            // Only the parts that are present are appended, and each one ends with a space. For
            // example, id "3", title "Ann" and distance 0.456 give "[3] Ann (45.6%)", while
            // all-null fields give "".
            String resultString = "";
            if (id != null) {
                resultString += "[" + id + "] ";
            }

            if (title != null) {
                resultString += title + " ";
            }


            if (distance != null) {
                // The distance is multiplied by 100 and shown with one decimal. String.format uses
                // the default locale, so some locales print a comma as the decimal separator.
                resultString += String.format("(%.1f%%) ", distance * 100.0f);
            }



            // trim removes the trailing space that the last appended part leaves behind.
            return resultString.trim();
        }
    }
}
