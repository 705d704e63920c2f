/*
 * Lombok writes getProject_title, getProject_pic_url and their setters, keeping the underscore
 * names.
 */
package com.briveto.jiankang.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A characteristic project as the home page's grid shows it: its title and picture.
 */
@Getter
@Setter
public class HomepageCharacteristicProjectModel {

    private String project_title;
    private String project_pic_url;
}
