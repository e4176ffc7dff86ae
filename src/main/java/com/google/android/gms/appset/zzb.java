/*
 * Rebuilds objects of many Parcelable types from an android.os.Parcel, with the type fixed once
 * per creator instance by the integer passed to the constructor. createFromParcel and newArray
 * both switch on that same $r8$classId, so one instance produces objects and arrays of one
 * matching type: ids 0 to 28 have their own branches and any other id goes to the default branch.
 * Most branches read a tagged layout. validateObjectHeader gives the end position, each field
 * header is dispatched by its low 16 bits, unknown ids are skipped, and the final position is
 * compared with the end. Branches 1 and 3 instead read a fixed sequence of presence flags and
 * values, and branches 2 and 4 to 9 hand the Parcel to the target class's own constructor.
 */
package com.google.android.gms.appset;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.emoji2.text.EmojiProcessor;
import androidx.fragment.app.Fragment$5$$ExternalSyntheticOutline0;
import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.WorkRequestHolder;
import androidx.work.multiprocess.parcelable.ParcelableRuntimeExtras;
import androidx.work.multiprocess.parcelable.ParcelableUpdateRequest;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl$WorkContinuationImplInfo;
import androidx.work.multiprocess.parcelable.ParcelableWorkInfo;
import androidx.work.multiprocess.parcelable.ParcelableWorkInfos;
import androidx.work.multiprocess.parcelable.ParcelableWorkQuery;
import androidx.work.multiprocess.parcelable.ParcelableWorkRequest;
import androidx.work.multiprocess.parcelable.ParcelableWorkRequests;
import androidx.work.multiprocess.parcelable.ParcelableWorkerParameters;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$GoogleIdTokenRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeyJsonRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeysRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasswordRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.zbf;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.io.ByteStreamsKt;

/**
 * One creator class serves every type below, and the instance's id alone picks the layout. A
 * creator meant for a given type must be built with that type's branch id, because a wrong id
 * reads the parcel with another type's field layout and returns an object of the wrong class.
 */
public final class zzb implements Parcelable.Creator {
    /**
     * Branch selector, fixed at construction. Ids 0 to 28 select explicit branches, and every
     * other value, negative ones included, selects the default branch in both methods.
     */
    public final int $r8$classId;

    /**
     * Only stores the selector and checks nothing, so an id outside 0 to 28 is accepted and
     * quietly maps to the SaveAccountLinkingTokenRequest branch.
     */
    public zzb(int i) {
        this.$r8$classId = i;
    }

    /**
     * Reads one object of the selected type starting at the parcel's current position and leaves
     * the position just after it, so callers can keep reading later values or sibling objects from
     * the same parcel. In tagged branches, a field absent from the stream keeps the default its
     * local starts with (null, 0 or false). A field id seen twice keeps the last value read.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Declared before the switch because branch 1 assigns uris and branch 3 assigns
        // continuationInfos in both arms of an if.
        ArrayList uris;
        ArrayList continuationInfos;
        // Every branch ends in a return or a throw, so control never leaves the switch without a
        // result.
        switch (this.$r8$classId) {
            // Tagged layout with two string fields at ids 1 and 2. The constructor takes field 1
            // first, even though the locals are declared in the other order.
            case 0: {
                String stringField2 = null;
                String stringField1 = null;
                // end is the parcel position just past this object, and the loop reads field
                // headers until the position reaches or passes it.
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the int header to char keeps only its low 16 bits, which are the
                    // field id: a header of 0x00100002 gives id 2. The full header, not only the
                    // id, is passed to every reader call.
                    switch ((char) header) {
                        case 1:
                            stringField1 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids are stepped over rather than rejected, so a stream that
                            // carries extra fields still parses and the known ids keep their
                            // values.
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Runs after the loop because the loop condition alone only guarantees the
                // position is at or past end. This call handles the final position for this branch
                // before the object is built.
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new zza(stringField1, stringField2);
            }
            // Fixed-order layout with no tagged header. An int flag of 1 comes before each of the
            // three optional values (Network, Uri array, string list), and any other flag value
            // means null with no value read. The reads must follow the writer's order exactly,
            // since nothing in the stream names the fields.
            case 1: {
                ParcelableRuntimeExtras parcelableRuntimeExtras = new ParcelableRuntimeExtras();
                // The class loader of ParcelableRuntimeExtras resolves the parcelable classes read
                // below.
                ClassLoader classLoader = ParcelableRuntimeExtras.class.getClassLoader();
                // The Network is read whenever its flag is 1, even below API 28 where it is later
                // dropped. Skipping this read would leave the position before the Uri flag and
                // misalign every later value.
                Network network = parcel.readInt() == 1 ? (Network) parcel.readParcelable(classLoader) : null;
                if (parcel.readInt() == 1) {
                    Parcelable[] parcelables = parcel.readParcelableArray(classLoader);
                    // Copies the array into a list of the same size, casting each element to Uri.
                    // An element of another type throws ClassCastException.
                    uris = new ArrayList(parcelables.length);
                    for (Parcelable parcelable : parcelables) {
                        uris.add((Uri) parcelable);
                    }
                } else {
                    uris = null;
                }
                // createStringArrayList is called only when the flag is 1, and otherwise strings
                // stays null.
                ArrayList<String> strings = parcel.readInt() == 1 ? parcel.createStringArrayList() : null;
                // The decoded values are stored on a new EmojiProcessor held in mRuntimeExtras, so
                // the wrapper is complete before its fields are filled.
                EmojiProcessor processor = new EmojiProcessor();
                parcelableRuntimeExtras.mRuntimeExtras = processor;
                // the network is only applied from API 28 on
                if (Build.VERSION.SDK_INT >= 28) {
                    processor.mGlyphChecker = network;
                }
                // Only values that were present are assigned, so an absent Uri list or string list
                // leaves whatever the EmojiProcessor constructor set in that field.
                if (uris != null) {
                    processor.mMetadataRepo = uris;
                }
                if (strings != null) {
                    processor.mSpanFactory = strings;
                }
                return parcelableRuntimeExtras;
            }
            // Cases 2 and 4 to 9 give the whole parcel to the target class's Parcel constructor,
            // so their wire layout is defined by those classes.
            case 2:
                return new ParcelableUpdateRequest(parcel);
            // Fixed-order layout: an optional string behind a presence flag, an ExistingWorkPolicy
            // index, a count followed by that many work requests, then an optional count followed
            // by that many nested continuations.
            case 3: {
                ParcelableWorkContinuationImpl parcelableWorkContinuationImpl = new ParcelableWorkContinuationImpl();
                // The string is read only when the flag is exactly 1. Any other flag value leaves
                // it null.
                String infoString = parcel.readInt() != 1 ? null : parcel.readString();
                // The int is an index into sValues, so a value outside that array's bounds throws
                // ArrayIndexOutOfBoundsException. With n entries, only indexes 0 to n-1 are
                // accepted.
                ExistingWorkPolicy existingWorkPolicy = ParcelableWorkContinuationImpl.sValues[parcel.readInt()];
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // A count of zero gives an empty list and reads no requests.
                int workRequestCount = parcel.readInt();
                ArrayList workRequests = new ArrayList(workRequestCount);
                ClassLoader classLoader = ParcelableWorkContinuationImpl.class.getClassLoader();
                for (int requestIndex = 0; requestIndex < workRequestCount; requestIndex++) {
                    // Each request arrives wrapped in a ParcelableWorkRequest, and only its
                    // mWorkRequest is kept, cast to WorkRequestHolder. A value of another type
                    // there throws ClassCastException.
                    workRequests.add((WorkRequestHolder) ((ParcelableWorkRequest) parcel.readParcelable(classLoader)).mWorkRequest);
                }
                // Nested continuations are optional. A flag of 1 means a count and that many
                // ParcelableWorkContinuationImpl entries follow. Otherwise the list is null rather
                // than empty, which lets the receiver tell "none written" from "zero written".
                if (parcel.readInt() == 1) {
                    int continuationCount = parcel.readInt();
                    ArrayList readInfos = new ArrayList(continuationCount);
                    int continuationIndex = 0;
                    while (continuationIndex < continuationCount) {
                        // Only each nested wrapper's mInfo is kept, so the result holds plain info
                        // objects nested as deep as the stream provides.
                        readInfos.add(((ParcelableWorkContinuationImpl) parcel.readParcelable(classLoader)).mInfo);
                        continuationIndex++;
                    }
                    continuationInfos = readInfos;
                } else {
                    continuationInfos = null;
                }
                // All four decoded values are combined into one WorkContinuationImplInfo and set
                // as the new wrapper's mInfo.
                parcelableWorkContinuationImpl.mInfo = new ParcelableWorkContinuationImpl$WorkContinuationImplInfo(infoString, existingWorkPolicy, workRequests, continuationInfos);
                return parcelableWorkContinuationImpl;
            }
            case 4:
                return new ParcelableWorkInfo(parcel);
            case 5:
                return new ParcelableWorkInfos(parcel);
            case 6:
                return new ParcelableWorkQuery(parcel);
            case 7:
                return new ParcelableWorkRequest(parcel);
            case 8:
                return new ParcelableWorkRequests(parcel);
            case 9:
                return new ParcelableWorkerParameters(parcel);
            // Tagged layout for zzc with a string at id 1 and an int at id 2, passed in id order.
            // An absent int stays 0.
            case 10: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                int intField2 = 0;
                String stringField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The if chain puts id 2 in the final else, after the != 2 test sends every
                    // other unmatched id to skipUnknownField. A new id must be tested before that
                    // skip branch, or it will be skipped.
                    if (fieldId == 1) {
                        stringField1 = ByteStreamsKt.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        intField2 = ByteStreamsKt.readInt(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new zzc(stringField1, intField2);
            }
            // Tagged layout for zzo that also records which field ids were present. The
            // constructor therefore receives presence information besides the values, which tells
            // a missing int apart from a written 0.
            case 11: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                // Holds boxed field ids. A repeated id is stored once while its value is
                // overwritten by the later read.
                HashSet readFields = new HashSet();
                int intField1 = 0;
                zzs parcelableField4 = null;
                ArrayList listField2 = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ByteStreamsKt.readInt(parcel, header);
                            readFields.add(1);
                            break;
                        case 2:
                            // Field 2 is a typed list whose elements are each built with
                            // zzu.CREATOR.
                            listField2 = ByteStreamsKt.createTypedList(parcel, header, zzu.CREATOR);
                            readFields.add(2);
                            break;
                        case 3:
                            intField3 = ByteStreamsKt.readInt(parcel, header);
                            readFields.add(3);
                            break;
                        case 4:
                            // Field 4 is a single nested object built with zzs.CREATOR. It stays
                            // null when absent, and readFields then lacks 4.
                            parcelableField4 = (zzs) ByteStreamsKt.createParcelable(parcel, header, zzs.CREATOR);
                            readFields.add(4);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // The end is checked inline here instead of through ensureAtEnd. An exact match
                // returns the object. The loop stops only at or past end, so any mismatch means
                // the last field read ran beyond end: with end 200 and a final position of 204,
                // this branch throws.
                if (parcel.dataPosition() == end) {
                    return new zzo(readFields, intField1, listField2, intField3, parcelableField4);
                }
                // The ParseException carries a message built from the end value and the overread
                // text, along with the parcel itself.
                throw new SafeParcelReader$ParseException(Fragment$5$$ExternalSyntheticOutline0.m(end, "Overread allowed size end="), parcel);
            }
            // Tagged layout for zzs: an int at id 1 and five string lists at ids 2 to 6, all
            // passed to the constructor in id order. Absent lists stay null, not empty, and there
            // is no presence set.
            case 12: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                ArrayList listField2 = null;
                ArrayList listField3 = null;
                ArrayList listField4 = null;
                ArrayList listField5 = null;
                ArrayList listField6 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ByteStreamsKt.readInt(parcel, header);
                            break;
                        case 2:
                            listField2 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 3:
                            listField3 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 4:
                            listField4 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 5:
                            listField5 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 6:
                            listField6 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new zzs(intField1, listField2, listField3, listField4, listField5, listField6);
            }
            // Tagged layout for zzu with the same presence tracking as the zzo branch: an int at
            // 1, a nested zzw at 2 built with zzw.CREATOR, and strings at 3 to 5.
            case 13: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                HashSet readFields = new HashSet();
                int intField1 = 0;
                zzw parcelableField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ByteStreamsKt.readInt(parcel, header);
                        readFields.add(1);
                    } else if (fieldId == 2) {
                        parcelableField2 = (zzw) ByteStreamsKt.createParcelable(parcel, header, zzw.CREATOR);
                        readFields.add(2);
                    } else if (fieldId == 3) {
                        stringField3 = ByteStreamsKt.createString(parcel, header);
                        readFields.add(3);
                    } else if (fieldId == 4) {
                        stringField4 = ByteStreamsKt.createString(parcel, header);
                        readFields.add(4);
                    } else if (fieldId != 5) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        stringField5 = ByteStreamsKt.createString(parcel, header);
                        readFields.add(5);
                    }
                }
                // Same exact-end check as the zzo branch. Anything other than a position equal to
                // end throws ParseException instead of returning.
                if (parcel.dataPosition() == end) {
                    return new zzu(readFields, intField1, parcelableField2, stringField3, stringField4, stringField5);
                }
                throw new SafeParcelReader$ParseException(Fragment$5$$ExternalSyntheticOutline0.m(end, "Overread allowed size end="), parcel);
            }
            // Tagged layout for zzw with presence tracking over six fields: ints at 1 and 3, a
            // string at 2, a byte array at 4, a PendingIntent at 5 and a DeviceMetaData at 6. All
            // are passed in id order after the presence set.
            case 14: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                HashSet readFields = new HashSet();
                int intField1 = 0;
                String stringField2 = null;
                int intField3 = 0;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ByteStreamsKt.readInt(parcel, header);
                            readFields.add(1);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            readFields.add(2);
                            break;
                        case 3:
                            intField3 = ByteStreamsKt.readInt(parcel, header);
                            readFields.add(3);
                            break;
                        case 4:
                            bytes = ByteStreamsKt.createByteArray(parcel, header);
                            readFields.add(4);
                            break;
                        case 5:
                            // Fields 5 and 6 are rebuilt with the CREATOR of their own class, and
                            // each is null when absent.
                            pendingIntent = (PendingIntent) ByteStreamsKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            readFields.add(5);
                            break;
                        case 6:
                            deviceMetaData = (DeviceMetaData) ByteStreamsKt.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                            readFields.add(6);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Same exact-end check as branches 11 and 13. An overread throws rather than
                // returning a partly trusted object.
                if (parcel.dataPosition() == end) {
                    return new zzw(readFields, intField1, stringField2, intField3, bytes, pendingIntent, deviceMetaData);
                }
                throw new SafeParcelReader$ParseException(Fragment$5$$ExternalSyntheticOutline0.m(end, "Overread allowed size end="), parcel);
            }
            // Tagged layout for DeviceMetaData: an int at 1, booleans at 2 and 4, and a long at 3.
            // There is no presence tracking, so an absent field cannot be told apart from a
            // written 0 or false.
            case 15: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                boolean boolField2 = false;
                long longField3 = 0;
                boolean boolField4 = false;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ByteStreamsKt.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        boolField2 = ByteStreamsKt.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        longField3 = ByteStreamsKt.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        boolField4 = ByteStreamsKt.readBoolean(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new DeviceMetaData(intField1, boolField2, longField3, boolField4);
            }
            // Tagged layout for AuthorizationRequest with eleven fields, passed to the constructor
            // in id order 1 to 11: a Scope list, strings, booleans, an Account, a Bundle and a
            // trailing int.
            case 16: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                ArrayList scopes = null;
                String stringField2 = null;
                Account account = null;
                String stringField6 = null;
                String stringField7 = null;
                Bundle bundle = null;
                boolean boolField3 = false;
                boolean boolField4 = false;
                boolean boolField8 = false;
                boolean boolField10 = false;
                int intField11 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The Scope list is rebuilt element by element with Scope.CREATOR. It
                            // stays null when field 1 is absent.
                            scopes = ByteStreamsKt.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 3:
                            boolField3 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 4:
                            boolField4 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 5:
                            account = (Account) ByteStreamsKt.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            stringField6 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = ByteStreamsKt.createString(parcel, header);
                            break;
                        // The char literals '\b', '\t' and '\n' are the values 8, 9 and 10, so
                        // these three cases handle field ids 8, 9 and 10.
                        case '\b':
                            boolField8 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case '\t':
                            bundle = ByteStreamsKt.createBundle(parcel, header);
                            break;
                        case '\n':
                            boolField10 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 11:
                            intField11 = ByteStreamsKt.readInt(parcel, header);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // The end is checked once after the loop. If a reader stopped short of end, the
                // loop would already have continued reading headers up to it.
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new AuthorizationRequest(scopes, stringField2, boolField3, boolField4, account, stringField6, stringField7, boolField8, bundle, boolField10, intField11);
            }
            // Tagged layout for AuthorizationResult: strings at 1 to 3, a string list at 4, a
            // GoogleSignInAccount at 5, a PendingIntent at 6 and a Bundle at 7, passed in id
            // order.
            case 17: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField4 = null;
                GoogleSignInAccount signInAccount = null;
                PendingIntent pendingIntent = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 4:
                            listField4 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 5:
                            signInAccount = (GoogleSignInAccount) ByteStreamsKt.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) ByteStreamsKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 7:
                            bundle = ByteStreamsKt.createBundle(parcel, header);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new AuthorizationResult(stringField1, stringField2, stringField3, listField4, signInAccount, pendingIntent, bundle);
            }
            // Tagged layout for BeginSignInRequest: four nested option objects at ids 1, 2, 6 and
            // 7, each rebuilt with its own CREATOR, plus a string at 3, booleans at 4 and 8 and an
            // int at 5. Absent option objects stay null.
            case 18: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                BeginSignInRequest$PasswordRequestOptions passwordOptions = null;
                BeginSignInRequest$GoogleIdTokenRequestOptions idTokenOptions = null;
                String stringField3 = null;
                BeginSignInRequest$PasskeysRequestOptions passkeysOptions = null;
                BeginSignInRequest$PasskeyJsonRequestOptions passkeyJsonOptions = null;
                boolean boolField4 = false;
                boolean boolField8 = false;
                int intField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            passwordOptions = (BeginSignInRequest$PasswordRequestOptions) ByteStreamsKt.createParcelable(parcel, header, BeginSignInRequest$PasswordRequestOptions.CREATOR);
                            break;
                        case 2:
                            idTokenOptions = (BeginSignInRequest$GoogleIdTokenRequestOptions) ByteStreamsKt.createParcelable(parcel, header, BeginSignInRequest$GoogleIdTokenRequestOptions.CREATOR);
                            break;
                        case 3:
                            stringField3 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 4:
                            boolField4 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 5:
                            intField5 = ByteStreamsKt.readInt(parcel, header);
                            break;
                        case 6:
                            passkeysOptions = (BeginSignInRequest$PasskeysRequestOptions) ByteStreamsKt.createParcelable(parcel, header, BeginSignInRequest$PasskeysRequestOptions.CREATOR);
                            break;
                        case 7:
                            passkeyJsonOptions = (BeginSignInRequest$PasskeyJsonRequestOptions) ByteStreamsKt.createParcelable(parcel, header, BeginSignInRequest$PasskeyJsonRequestOptions.CREATOR);
                            break;
                        // '\b' is the char value 8, so this case reads field id 8.
                        case '\b':
                            boolField8 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new BeginSignInRequest(passwordOptions, idTokenOptions, stringField3, boolField4, intField5, passkeysOptions, passkeyJsonOptions, boolField8);
            }
            // Single-field layout for BeginSignInResult. Only id 1, a PendingIntent, is read and
            // every other id is skipped, so an object with no fields yields a null PendingIntent.
            case 19: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ByteStreamsKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new BeginSignInResult(pendingIntent);
            }
            // Tagged layout for zbf with a string at id 1 and a boolean at id 2. The boolean is
            // handled in the final else, after the skip test.
            case 20: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                boolean boolField2 = false;
                String stringField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = ByteStreamsKt.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        boolField2 = ByteStreamsKt.readBoolean(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new zbf(stringField1, boolField2);
            }
            // Tagged layout for ClearTokenRequest with strings at ids 1 and 2, passed in that
            // order. Either is null when absent.
            case 21: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = ByteStreamsKt.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        stringField2 = ByteStreamsKt.createString(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new ClearTokenRequest(stringField1, stringField2);
            }
            // Single int at id 1 for GetPhoneNumberHintIntentRequest. An absent field gives 0.
            case 22: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        intField1 = ByteStreamsKt.readInt(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new GetPhoneNumberHintIntentRequest(intField1);
            }
            // Tagged layout for GetSignInIntentRequest: strings at 1 to 4, a boolean at 5, an int
            // at 6 and, at 7, a list of zbf built with zbf.CREATOR. All are passed in id order.
            case 23: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                ArrayList listField7 = null;
                boolean boolField5 = false;
                int intField6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 5:
                            boolField5 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 6:
                            intField6 = ByteStreamsKt.readInt(parcel, header);
                            break;
                        case 7:
                            listField7 = ByteStreamsKt.createTypedList(parcel, header, zbf.CREATOR);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new GetSignInIntentRequest(stringField1, stringField2, stringField3, stringField4, boolField5, intField6, listField7);
            }
            // Tagged layout for BeginSignInRequest$GoogleIdTokenRequestOptions with nine fields
            // passed in id order 1 to 9. The locals are declared out of id order, so match each by
            // the number in its name.
            case 24: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField5 = null;
                boolean boolField1 = false;
                boolean boolField7 = false;
                ArrayList listField6 = null;
                ArrayList listField8 = null;
                String stringField9 = null;
                boolean boolField4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            boolField1 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 4:
                            boolField4 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        case 5:
                            stringField5 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 6:
                            listField6 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 7:
                            boolField7 = ByteStreamsKt.readBoolean(parcel, header);
                            break;
                        // '\b' and '\t' are field ids 8 and 9. Field 8 is a zbf list read the same
                        // way as field 7 of branch 23.
                        case '\b':
                            listField8 = ByteStreamsKt.createTypedList(parcel, header, zbf.CREATOR);
                            break;
                        case '\t':
                            stringField9 = ByteStreamsKt.createString(parcel, header);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new BeginSignInRequest$GoogleIdTokenRequestOptions(boolField1, stringField2, stringField3, boolField4, stringField5, listField6, boolField7, listField8, stringField9);
            }
            // Tagged layout for BeginSignInRequest$PasskeyJsonRequestOptions with a boolean at 1
            // and a string at 2, in id order.
            case 25: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                String stringField2 = null;
                boolean boolField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        boolField1 = ByteStreamsKt.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        stringField2 = ByteStreamsKt.createString(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new BeginSignInRequest$PasskeyJsonRequestOptions(boolField1, stringField2);
            }
            // Reads a boolean at 1, a byte array at 2 and a string at 3. The constructor takes
            // them as bytes, string, boolean, so here argument order differs from id order.
            case 26: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                boolean boolField1 = false;
                String stringField3 = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        boolField1 = ByteStreamsKt.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        bytes = ByteStreamsKt.createByteArray(parcel, header);
                    } else if (fieldId != 3) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        stringField3 = ByteStreamsKt.createString(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new BeginSignInRequest$PasskeysRequestOptions(bytes, stringField3, boolField1);
            }
            // Single boolean at id 1 for BeginSignInRequest$PasswordRequestOptions, false when
            // absent.
            case 27: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                boolean boolField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        boolField1 = ByteStreamsKt.readBoolean(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new BeginSignInRequest$PasswordRequestOptions(boolField1);
            }
            // Tagged layout for RevokeAccessRequest: a Scope list at 1, an Account at 2 and a
            // string at 3, passed in id order.
            case 28: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                ArrayList scopes = null;
                Account account = null;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        scopes = ByteStreamsKt.createTypedList(parcel, header, Scope.CREATOR);
                    } else if (fieldId == 2) {
                        account = (Account) ByteStreamsKt.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId != 3) {
                        ByteStreamsKt.skipUnknownField(parcel, header);
                    } else {
                        stringField3 = ByteStreamsKt.createString(parcel, header);
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new RevokeAccessRequest(scopes, account, stringField3);
            }
            // Reached for any id other than 0 to 28. Reads the SaveAccountLinkingTokenRequest
            // fields: a PendingIntent at 1, strings at 2, 3 and 5, a string list at 4 and an int
            // at 6, passed in id order.
            default: {
                int end = ByteStreamsKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField4 = null;
                String stringField5 = null;
                int intField6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) ByteStreamsKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            stringField2 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 4:
                            listField4 = ByteStreamsKt.createStringList(parcel, header);
                            break;
                        case 5:
                            stringField5 = ByteStreamsKt.createString(parcel, header);
                            break;
                        case 6:
                            intField6 = ByteStreamsKt.readInt(parcel, header);
                            break;
                        default:
                            ByteStreamsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ByteStreamsKt.ensureAtEnd(parcel, end);
                return new SaveAccountLinkingTokenRequest(pendingIntent, stringField2, stringField3, listField4, stringField5, intField6);
            }
        }
    }

    /**
     * Allocates a null-filled array whose element type is the class createFromParcel returns for
     * the same id, so the array and the objects placed in it agree. A negative size throws
     * NegativeArraySizeException, and zero gives an empty array.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new zza[i];
            case 1:
                return new ParcelableRuntimeExtras[i];
            case 2:
                return new ParcelableUpdateRequest[i];
            case 3:
                return new ParcelableWorkContinuationImpl[i];
            case 4:
                return new ParcelableWorkInfo[i];
            case 5:
                return new ParcelableWorkInfos[i];
            case 6:
                return new ParcelableWorkQuery[i];
            case 7:
                return new ParcelableWorkRequest[i];
            case 8:
                return new ParcelableWorkRequests[i];
            case 9:
                return new ParcelableWorkerParameters[i];
            case 10:
                return new zzc[i];
            case 11:
                return new zzo[i];
            case 12:
                return new zzs[i];
            case 13:
                return new zzu[i];
            case 14:
                return new zzw[i];
            case 15:
                return new DeviceMetaData[i];
            case 16:
                return new AuthorizationRequest[i];
            case 17:
                return new AuthorizationResult[i];
            case 18:
                return new BeginSignInRequest[i];
            case 19:
                return new BeginSignInResult[i];
            case 20:
                return new zbf[i];
            case 21:
                return new ClearTokenRequest[i];
            case 22:
                return new GetPhoneNumberHintIntentRequest[i];
            case 23:
                return new GetSignInIntentRequest[i];
            case 24:
                return new BeginSignInRequest$GoogleIdTokenRequestOptions[i];
            case 25:
                return new BeginSignInRequest$PasskeyJsonRequestOptions[i];
            case 26:
                return new BeginSignInRequest$PasskeysRequestOptions[i];
            case 27:
                return new BeginSignInRequest$PasswordRequestOptions[i];
            case 28:
                return new RevokeAccessRequest[i];
            // Matches the default branch of createFromParcel and covers every id outside 0 to 28.
            default:
                return new SaveAccountLinkingTokenRequest[i];
        }
    }
}
