package id.co.gardetix.emhrmobile.models.face_recognition

import java.io.Serializable

/**
 * Wraps the list of matched persons from a recognition call.
 */
class RecognitionResponse : Serializable {
    var recognitions: List<Person>? = null
}
