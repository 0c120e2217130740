/*
 * Holds one document record as id, file and type strings, set once by the constructor.
 */
package com.veltavex.parent.administration.modelclasses;

public class RegDocumentList {


    String student_document_id,document_type,student_document_file;

    /**
     * Takes the file before the type, the reverse of the field order, so callers must pass id,
     * file, type in that order.
     */
    public RegDocumentList(String student_document_id,String student_document_file,String document_type){
        this.document_type=document_type;
        this.student_document_id=student_document_id;
        this.student_document_file=student_document_file;
    }

    public String getStudent_document_file() {
        return student_document_file;
    }

    public String getDocument_type() {
        return document_type;
    }

    public String getStudent_document_id() {
        return student_document_id;
    }
}
