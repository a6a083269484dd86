/*
 * Models a tree of categories read from a JSON asset. Each TbjqBean has a name, images, sign
 * entries and child categories of the same type, and loadTbjqList parses the whole top-level list
 * in one Gson call.
 */
package com.raldator.drivingtestbook.bean.answer;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TbjqBean implements Serializable {


    private String sortName;
    private List<String> sortImages;
    private List<SignDataDTO> signData;
    private Integer signCount;
    /**
     * Child categories nest with this same shape, so Gson fills the whole tree recursively.
     */
    private List<TbjqBean> sortSon;

    /**
     * Reads the asset named tbjq through AppHelper and parses it again on every call; nothing is
     * cached here.
     */
    public static ArrayList<TbjqBean> loadTbjqList(Context ctx) {
        String json = AppHelper.readAssetFile("tbjq",ctx);
        // Gson deserializes to the declared List type and the return casts it to ArrayList, which
        // holds because Gson builds an ArrayList for a List target.
        return new Gson().fromJson(json, new TypeToken<List<TbjqBean>>() {
        }.getType());
    }

    public Integer getSignCount() {
        return signCount;
    }

    public List<SignDataDTO> getSignData() {
        return signData;
    }

    public List<String> getSortImages() {
        return sortImages;
    }

    public String getSortName() {
        return sortName;
    }

    public List<TbjqBean> getSortSon() {
        return sortSon;
    }

    public static class SignDataDTO implements Serializable {
        private String signImg;
        private String signName;
        private String signIntro;
        private String examBaseCode;

        /**
         * Splits the comma-separated codes and strips CRLF pairs from each, so "a,b\r\n" gives
         * ["a","b"]. The empty-string branch exists because "".split(",") yields one empty element
         * rather than none. A null field throws NullPointerException.
         */
        public String[] getExamBaseCode() {
            if (examBaseCode.isEmpty()) {
                return new String[0];
            } else {
                String[] arr = examBaseCode.split(",");
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = arr[i].replace("\r\n", "");
                }
                return arr;
            }
        }

        public String getSignImg() {
            return signImg;
        }

        public String getSignIntro() {
            return signIntro;
        }

        public String getSignName() {
            return signName;
        }
    }
}
