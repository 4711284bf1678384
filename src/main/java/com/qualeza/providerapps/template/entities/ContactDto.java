package com.qualeza.providerapps.template.entities;

/**
 * One row of the contact list: what the value is (Phone, Email, Facebook...) and the value.
 */
public class ContactDto {
    public String Type;
    public String Value;

    public ContactDto(String type, String value) {
        Type = type;
        Value = value;
    }
}
