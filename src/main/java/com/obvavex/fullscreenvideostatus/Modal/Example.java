package com.obvavex.fullscreenvideostatus.Modal;

import e.f.e.b0.b;

import java.util.ArrayList;
import java.util.List;

public class Example {

@b("Data")
public List<Datamodal> data = new ArrayList<Datamodal>();
@b("Message")
public String message;
@b("Total Records")
public Integer totalRecords;

}
