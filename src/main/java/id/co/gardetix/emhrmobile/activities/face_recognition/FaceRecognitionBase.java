/*
 * Declares an empty abstract class that has no members or behavior.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

public abstract class FaceRecognitionBase {
}
