/*
 * Maps a JSON response, through Gson SerializedName keys, into a result flag, a message, a list of
 * document types and a list of documents. Each list element is one of the two inner classes.
 * Fields are only read through getters, and keys absent from the JSON leave their fields at null
 * or false.
 */
package com.veltavex.parent.administration.modelclasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentDocumentList {

    @SerializedName("result")
    boolean result;

    @SerializedName("message")
    String message;

    @SerializedName("document_type")
    List<DocumentTypeList> documentTypeLists;

    @SerializedName("documents")
    List<DocumentList> documentList;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<StudentDocumentList.DocumentTypeList> getDocumentTypeLists() {
        return documentTypeLists;
    }

    public List<StudentDocumentList.DocumentList> getDocumentList() {
        return documentList;
    }

    /**
     * Each element of the document_type array maps to one instance through its three keys.
     */
    public class DocumentTypeList
    {
        @SerializedName("document_type_id")
        String document_type_id;
        @SerializedName("document_type_name")
        String document_type_name;
        @SerializedName("document_type_status")
        String document_type_status;

        public String getDocument_type_id() {
            return document_type_id;
        }

        public String getDocument_type_name() {
            return document_type_name;
        }

        public String getDocument_type_status() {
            return document_type_status;
        }
    }

    public class DocumentList
    {
        /**
         * The JSON key student_document_id fills the field named document_id, so the getter name
         * and the JSON key differ.
         */
        @SerializedName("student_document_id")
        String document_id;

        /**
         * Likewise, this field is filled from the key student_document_document_type.
         */
        @SerializedName("student_document_document_type")
        String document_type;

        @SerializedName("student_document_file")
        String student_document_file;


        public String getDocument_id() {
            return document_id;
        }

        public String getDocument_type() {
            return document_type;
        }

        public String getStudent_document_file() {
            return student_document_file;
        }
    }
}
