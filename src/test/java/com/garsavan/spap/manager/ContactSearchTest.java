/*
 * Runs SearchManager's item building over hand-made contacts and keeps only the cube ids of
 * contact items, so each assertion states which contacts a key matches. One test covers full
 * pinyin, remark initials, a digit run of the number and a key that matches nothing. The other
 * gives a surname with a special reading its own one-item list.
 */
package com.garsavan.spap.manager;

import static org.junit.Assert.assertEquals;

import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job: the search page finding contacts by name, pinyin, remark initials or number (SearchManager over cubeware's StringUtil.searchContent / PinyinUtil). */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {

    /**
     * There is one contact per way of matching: a Chinese nickname, a remark that differs from the
     * nickname, and a Latin name whose number contains 8866.
     */
    private final List<SearchUserModel> contacts = Arrays.asList(
            contact("1001", "张三", null, 1111),
            contact("1002", "李四", "老王", 2222),
            contact("1003", "Tom", null, 886612));

    @Test
    public void contactsAreFoundByPinyinRemarkInitialsAndNumber() {
        assertEquals(Collections.singletonList("1001"), found("zhangsan"));   // full pinyin of the name
        assertEquals(Collections.singletonList("1002"), found("lw"));         // initials of the remark
        assertEquals(Collections.singletonList("1003"), found("8866"));       // part of the spap number
        assertEquals(Collections.emptyList(), found("wangwu"));
    }

    @Test
    public void aSurnameWithSeveralReadingsIsFoundByItsSurnameInitials() {
        List<SearchUserModel> list = Collections.singletonList(contact("1004", "单田芳", null, 3333));
        assertEquals(Collections.singletonList("1004"), found("stf", list));   // 单 read SHAN as a surname
    }

    private List<String> found(String key) {
        return found(key, contacts);
    }

    /**
     * Passes the key and the contact list, with null or false for every other argument. Items of
     * any type other than TYPE_CONTACT are skipped, so the result lists the matched cubes in the
     * order the manager returns them.
     */
    private List<String> found(String key, List<SearchUserModel> contacts) {
        List<String> cubes = new ArrayList<>();
        for (SearchItemViewModel item : SearchManager.getInstance()
                .buildSearchItemViewModels(key, null, contacts, null, null, false, null)) {
            if (item.type == SearchManager.TYPE_CONTACT) cubes.add(item.cube);
        }
        return cubes;
    }

    private static SearchUserModel contact(String cube, String nickname, String remark, long spapId) {
        SearchUserModel m = new SearchUserModel();
        m.cube = cube;
        m.nickname = nickname;
        m.remark = remark;
        m.spapId = spapId;
        m.categoryName = "我的好友";
        return m;
    }
}
