/*
 * Value object for one language entry: flag, title, language, code and a mutable isSelected that
 * starts false. equals, hashCode and toString all include isSelected, so changing it changes
 * equality and hash, and an instance must not be toggled while it is held in a hash-based set or
 * map.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtil;

public final class LanguageModel {
    public final Integer flag;
    public final String title;
    public final String language;
    public final String code;
    public boolean isSelected;

    public LanguageModel(Integer flag, String title, String language, String code) {
        // Only language is null-checked; flag, title and code are taken as given.
        Intrinsics.checkNotNullParameter(language, "language");
        this.flag = flag;
        this.title = title;
        this.language = language;
        this.code = code;
        this.isSelected = false;
    }

    @Override
    public final String toString() {
        return "LanguageModel(flag=" + this.flag + ", title=" + this.title + ", language=" + this.language + ", code=" + this.code + ", isSelected=" + this.isSelected + ')';
    }

    @Override
    public final int hashCode() {
        Integer flagValue = this.flag;
        // Starts from the flag's hash times 31 (0 when flag is null), folds in title, language and
        // code through HashUtil.combine with 31 each time, then adds isSelected's hash.
        return HashUtil.combine(HashUtil.combine(HashUtil.combine((flagValue == null ? 0 : flagValue.hashCode()) * 31, 31, this.title), 31, this.language), 31, this.code) + Boolean.hashCode(this.isSelected);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageModel)) {
            return false;
        }
        LanguageModel languageModel = (LanguageModel) obj;
        return Intrinsics.areEqual(this.flag, languageModel.flag) && Intrinsics.areEqual(this.title, languageModel.title) && Intrinsics.areEqual(this.language, languageModel.language) && Intrinsics.areEqual(this.code, languageModel.code) && this.isSelected == languageModel.isSelected;
    }
}
