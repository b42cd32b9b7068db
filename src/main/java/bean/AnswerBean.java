/*
 * Carries one answer record as four strings: a subject id, the answer text, the chosen option
 * letter and a parent id.
 */
package bean;

public class AnswerBean {
    /**
     * Fields are public as well as wrapped by accessors, so they can be read or written either
     * way. No value is checked or converted, and null is stored as given.
     */
    public String consultSubjectId;
    public String selectOptions;//题目答案
    public String qaOption; ///选中的选项ABCD
    public String parentId;

    public String getConsultSubjectId() {
        return consultSubjectId;
    }

    public void setConsultSubjectId(String consultSubjectId) {
        this.consultSubjectId = consultSubjectId;
    }

    public String getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(String selectOptions) {
        this.selectOptions = selectOptions;
    }

    public String getQaOption() {
        return qaOption;
    }

    public void setQaOption(String qaOption) {
        this.qaOption = qaOption;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
