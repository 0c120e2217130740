/*
 * Holds one pairing of class and division as four strings. Each value is set once by the
 * constructor and read back through getters. The class is Serializable, so instances can be passed
 * on as serialized objects.
 */
package com.veltavex.parent.administration.modelclasses;

import java.io.Serializable;

public class ClassDivisionList implements Serializable {
    String className,classId,divisionName,divisionId;

    public ClassDivisionList(String className, String classId, String divisionName, String divisionId) {
        this.className = className;
        this.classId = classId;
        this.divisionName = divisionName;
        this.divisionId = divisionId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }
}
