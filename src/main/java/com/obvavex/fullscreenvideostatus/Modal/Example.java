/*
 * Gson model of the getstatus reply: Datamodal entries plus a message and the record total.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Example {

/**
 * Starts as an empty list, so a reply without a Data key leaves it empty rather than null.
 */
@SerializedName("Data")
public List<Datamodal> data = new ArrayList<Datamodal>();
@SerializedName("Message")
public String message;
@SerializedName("Total Records")
public Integer totalRecords;

}
