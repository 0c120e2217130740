/*
 * Holds one document type as id, name and status strings. The constructor takes them in that same
 * order, and the class offers getters only, with no setters.
 */
package com.veltavex.parent.administration.modelclasses;

public class RegDocumentTypeList {

    String document_type_id,document_type_name,document_type_status;

    public RegDocumentTypeList(String document_type_id,String document_type_name,String document_type_status){
        this.document_type_id=document_type_id;
        this.document_type_name=document_type_name;
        this.document_type_status=document_type_status;
    }

    public String getDocument_type_name() {
        return document_type_name;
    }

    public String getDocument_type_id() {
        return document_type_id;
    }

    public String getDocument_type_status() {
        return document_type_status;
    }
}
