// Replacement for the CITNOW social-TV and chat service (the app's CitnowConfig.BASE_URL, https://social.example/):
// password and wallet-token sign-in (the wallet's session token checked against the identity replacement's sessions)
// with cookie sessions, channels, on-demand films, groups, the player's remote, film comments and votes, the social
// feed, friends, chat files (upload, download), and over Socket.IO (attach(server), index.js) chat between users with
// history and video-call signalling that hands out LiveKit room tokens (livekit-server-sdk). State is in memory.
const crypto = require('node:crypto');
const express = require('express');
const multer = require('multer');
const { Server } = require('socket.io');
const { AccessToken } = require('livekit-server-sdk');
const db = require('./db');

const router = express.Router();
router.use(express.urlencoded({ extended: false }));
const upload = multer({ storage: multer.memoryStorage(), limits: { fileSize: 20 << 20 } });
const rand = () => crypto.randomBytes(12).toString('hex');
const no = (res, error) => res.json({ success: false, error });
const yes = (res, extra = {}) => res.json({ status: 'success', ...extra });
const PLANS = ['free', 'premium'];
const REMOTE = ['play', 'pause', 'previous', 'next', 'volume_down', 'volume_up', 'mute'];

/** Test accounts: alice and bob also sign in with their wallet (seed.json); dana has a password only. */
const users = new Map();
function addUser(u) {
  const user = { userId: String(users.size + 1), follows: new Set(), player: { playing: false, channel: 0, volume: 5, muted: false }, ...u };
  users.set(user.userId, user);
  return user;
}
for (const [username, password, firstName, lastName] of [['alice', 'sunrise-42', 'Alice', 'Martin'],
  ['bob', 'harbor-17', 'Bob', 'Tremblay'], ['dana', 'meadow-88', 'Dana', 'Okafor']]) {
  const salt = crypto.randomBytes(16), wallet = db.addr(username);
  addUser({ username, firstName, lastName, salt, hash: db.hashPin(password, salt), wallet: db.accounts.has(wallet) ? wallet : null });
}
const nameOf = (u) => `${u.firstName} ${u.lastName}`.trim() || u.username;

const films = [['f1', 'Northern Lights'], ['f2', 'The Long Harbour'], ['f3', 'City of Bridges'], ['f4', 'Prairie Song'],
  ['f5', 'Night Market'], ['f6', 'Salt and Stone']].map(([filmId, name]) => ({ filmId, name, comments: [], votes: new Map() }));
const film = (id) => films.find((f) => f.filmId === String(id));
const channels = [['c1', 'Newsroom', 'f3'], ['c2', 'Cinema One', 'f1'], ['c3', 'Harbour TV', 'f2']]
  .map(([chanID, fullName, videoId]) => ({ chanID, fullName, videoId, videoName: film(videoId).name }));
const groups = [['g1', 'Film Club', 'film-club'], ['g2', 'Harbour Runners', 'harbour-runners'], ['g3', 'Night Owls', 'night-owls']]
  .map(([groupId, name, link_name]) => ({ groupId, name, link_name, members: new Set() }));
const groupJson = ({ groupId, members, ...g }) => ({ id: groupId, ...g, memberCount: members.size });
const posts = [], files = new Map(), chats = [], unread = new Map();
let seq = 0;
const comment = (u, text) => ({ id: String(++seq), firstName: u.firstName, lastName: u.lastName, username: u.username, comment: text, date: new Date().toISOString() });

/** cookie value -> {userId, chatId, chatToken} */
const sessions = new Map();
function signIn(res, user) {
  const sid = rand();
  sessions.set(sid, { userId: user.userId, chatId: rand(), chatToken: rand() });
  res.cookie('citnow_sid', sid, { httpOnly: true, path: '/' });
}
const cookieOf = (req) => (/(?:^|;\s*)citnow_sid=([^;]+)/.exec(req.get('cookie') || '') || [])[1];
function me(req, res, next) {
  const s = sessions.get(cookieOf(req));
  if (!s) return db.fail(res, 401, 'not_signed_in');
  req.me = users.get(s.userId);
  req.chat = s;
  next();
}

router.post('/api/login', (req, res) => {
  const u = [...users.values()].find((x) => x.username === String(req.body.username || '').toLowerCase());
  if (!u || !u.hash || !crypto.timingSafeEqual(db.hashPin(req.body.password || '', u.salt), u.hash)) return no(res, 'invalid_credentials');
  signIn(res, u);
  yes(res, { id: u.userId, user: u.username });
});

router.post('/api/logout', (req, res) => { sessions.delete(cookieOf(req)); res.clearCookie('citnow_sid'); yes(res); });

/** The wallet behind an identity session token, or the error the app reacts to (invalid_token / expired). */
function tokenWallet(res, token) {
  const s = db.sessions.get(String(token || ''));
  if (!s || s.exp <= Date.now()) db.fail(res, 401, s ? 'expired' : 'invalid_token');
  return s && s.exp > Date.now() ? s.wallet : null;
}

router.post('/aoid/app_signin', (req, res) => {
  const wallet = tokenWallet(res, req.body.aoidToken);
  if (!wallet) return;
  const u = [...users.values()].find((x) => x.wallet === wallet);
  if (!u) return res.json({ ok: true, signedIn: false, needJoin: true, displayName: db.accounts.get(wallet).displayName });
  signIn(res, u);
  res.json({ ok: true, signedIn: true, username: u.username });
});

router.post('/aoid/app_join', (req, res) => {
  const wallet = tokenWallet(res, req.body.aoidToken);
  if (!wallet) return;
  if (!PLANS.includes(req.body.plan)) return db.fail(res, 400, 'unknown_plan');
  if ([...users.values()].some((x) => x.wallet === wallet)) return db.fail(res, 409, 'already_joined');
  const a = db.accounts.get(wallet), [firstName, ...last] = a.displayName.split(' ');
  let username = a.handle;
  while ([...users.values()].some((x) => x.username === username)) username = `${a.handle}${crypto.randomInt(10, 100)}`;
  const u = addUser({ username, firstName, lastName: last.join(' '), wallet, plan: req.body.plan, offers: req.body.offers_opt_in === '1' });
  signIn(res, u);
  res.json({ ok: true, signedIn: true, username });
});

router.get('/api/userdata', me, (req, res) => res.json({ result: { id: req.me.userId, sessionId: req.chat.chatId,
  chatToken: req.chat.chatToken, username: req.me.username, firstName: req.me.firstName } }));

router.get('/api/channels', me, (req, res) => res.json({ data: channels }));

router.get('/api/ondemand', me, (req, res) => {
  const q = String(req.query.search || '').toLowerCase(), limit = Math.max(1, Number(req.query.limit) || 24);
  const page = Math.max(1, Number(req.query.page) || 1);
  const hits = films.filter((f) => f.name.toLowerCase().includes(q)).slice((page - 1) * limit, page * limit);
  res.json({ data: { demand: hits.map(({ filmId, name }) => ({ id: filmId, name })) } });
});

router.get('/api/groups', me, (req, res) => res.json({ data: groups.filter((g) => g.members.has(req.me.userId)).map(groupJson) }));
router.get('/api/searchGroups', me, (req, res) => res.json({
  data: groups.filter((g) => g.name.toLowerCase().includes(String(req.query.query || '').toLowerCase())).map(groupJson) }));
for (const [path, join] of [['/api/groups/follow', true], ['/api/groups/unfollow', false]]) {
  router.post(path, me, (req, res) => {
    const g = groups.find((x) => x.groupId === req.body.group);
    if (!g) return no(res, 'unknown_group');
    g.members[join ? 'add' : 'delete'](req.me.userId);
    yes(res);
  });
}
/** The group's public page (CitnowConfig.groupPageUrl). */
router.get('/groups/:link', (req, res) => {
  const g = groups.find((x) => x.link_name === req.params.link || x.groupId === req.params.link);
  if (!g) return db.fail(res, 404, 'unknown_group');
  res.type('html').send(`<h1>${g.name}</h1><p>${g.members.size} members</p>`);
});

/** The signed-in user's player, driven by the remote. */
router.post('/api/remoteControl', me, (req, res) => {
  const p = req.me.player, action = req.body.action;
  if (!REMOTE.includes(action)) return no(res, 'unknown_action');
  if (action === 'play' || action === 'pause') p.playing = action === 'play';
  if (action === 'next' || action === 'previous') p.channel = (p.channel + (action === 'next' ? 1 : channels.length - 1)) % channels.length;
  if (action.startsWith('volume')) p.volume = Math.min(10, Math.max(0, p.volume + (action === 'volume_up' ? 1 : -1)));
  if (action === 'mute') p.muted = !p.muted;
  console.log(`remote: ${req.me.username} ${action} ->`, JSON.stringify({ ...p, channel: channels[p.channel].fullName }));
  yes(res);
});

router.get('/api/getFilmComments', me, (req, res) => res.json({ data: { comments: film(req.query.videoId)?.comments || [] } }));
router.post('/api/filmcomment', me, (req, res) => {
  const f = film(req.body.videoId), text = String(req.body.comment || '').trim();
  if (!f || !text) return no(res, f ? 'empty_comment' : 'unknown_film');
  f.comments.push(comment(req.me, text));
  yes(res);
});
router.post('/api/vote', me, (req, res) => {
  const f = film(req.body.videoId), score = Number(req.body.score);
  if (!f || !Number.isInteger(score) || score < 1 || score > 5) return no(res, f ? 'score_must_be_1_to_5' : 'unknown_film');
  f.votes.set(req.me.userId, score);
  yes(res);
});

const postJson = (p) => ({ id: p.feedId, user: nameOf(users.get(p.userId)), text: p.text, time: p.time, comments: p.comments.length });
router.post('/api/getFeed', me, (req, res) => {
  const older = req.body.old === '1' && req.body.time;
  const page = posts.filter((p) => !older || p.time < req.body.time).slice(-Math.max(1, Number(req.body.limit) || 20)).reverse();
  res.json({ data: page.map(postJson) });
});
router.post('/api/postToFeed', me, (req, res) => {
  const text = String(req.body.text || '').trim();
  if (!text) return no(res, 'empty_post');
  posts.push({ feedId: String(++seq), userId: req.me.userId, text, time: new Date().toISOString(), comments: [] });
  yes(res);
});
const post = (id) => posts.find((p) => p.feedId === String(id));
router.get('/api/getFeedComments', me, (req, res) => res.json({ data: post(req.query.feedId)?.comments || [] }));
router.post('/api/commentOnFeed', me, (req, res) => {
  const p = post(req.body.feedId), text = String(req.body.comment || '').trim();
  if (!p || !text) return no(res, p ? 'empty_comment' : 'unknown_post');
  p.comments.push(comment(req.me, text));
  yes(res);
});

let io;
const online = (userId) => (io?.sockets.adapter.rooms.get(`user:${userId}`)?.size || 0) > 0;
const friendJson = (viewer, u) => ({ id: u.userId, firstName: u.firstName, lastName: u.lastName, username: u.username,
  online: online(u.userId) ? '1' : '0', isFollowing: viewer.follows.has(u.userId) });
router.get('/api/chatFriends', me, (req, res) => res.json({ data: [...users.values()]
  .filter((u) => req.me.follows.has(u.userId) || u.follows.has(req.me.userId)).map((u) => friendJson(req.me, u)) }));
router.get('/api/searchFriends', me, (req, res) => {
  const q = String(req.query.query || '').toLowerCase();
  res.json({ data: [...users.values()].filter((u) => u !== req.me && q &&
    [u.username, u.firstName, u.lastName].some((s) => s.toLowerCase().startsWith(q))).map((u) => friendJson(req.me, u)) });
});
for (const [path, add] of [['/api/addFriend', true], ['/api/removeFriend', false]]) {
  router.post(path, me, (req, res) => {
    const u = users.get(String(req.body.userId));
    if (!u || u === req.me) return no(res, 'unknown_user');
    req.me.follows[add ? 'add' : 'delete'](u.userId);
    yes(res);
  });
}

router.post('/api/upload/files', me, upload.array('files[]'), (req, res) => {
  if (!req.files?.length) return res.json({ data: [{ error: 'no_file' }] });
  res.json({ data: req.files.map((f) => {
    const id = rand();
    files.set(id, { owner: req.me.userId, name: f.originalname, mime: f.mimetype, bytes: f.buffer });
    return { file_id: id };
  }) });
});
router.get('/stream/file/:id', (req, res) => {
  const f = files.get(req.params.id);
  if (!f) return db.fail(res, 404, 'unknown_file');
  res.type(f.mime).send(f.bytes);
});

const KEY = rand(), SECRET = crypto.randomBytes(32).toString('hex');
/** A LiveKit access token for one participant of a call room. */
function callToken(userId, room) {
  const at = new AccessToken(KEY, SECRET, { identity: userId, name: nameOf(users.get(userId)), ttl: '2h' });
  at.addGrant({ roomJoin: true, room, canPublish: true, canSubscribe: true });
  return at.toJwt();
}

/**
 * Chat and call signalling on the http server's Socket.IO endpoint (/socket.io/). A socket acts once it has logged
 * in; what it sent before (the client flushes its buffered emits before its login) waits for the login.
 */
router.attach = (server) => {
  io = new Server(server);
  const toUser = (userId, event, data) => io.to(`user:${userId}`).emit(event, data);
  const ringing = new Map(); // "caller>callee" -> timeout
  io.on('connection', (socket) => {
    let mine = null;
    const waiting = [];
    socket.on('login', (d = {}) => {
      const s = [...sessions.values()].find((x) => x.chatId === d.chatId && x.chatToken === d.chatToken && x.userId === String(d.userId));
      if (!s) return socket.disconnect(true);
      mine = s.userId;
      socket.join(`user:${mine}`);
      waiting.splice(0).forEach((f) => f());
    });
    const on = (event, fn) => socket.on(event, (d = {}) => (mine ? fn(d) : waiting.push(() => fn(d))));
    const msgJson = (m) => { const u = users.get(m.sender);
      return { ...m, senderFirstName: u.firstName, senderLastName: u.lastName, senderUsername: u.username }; };

    on('sendChat', ({ recipient, message = '', file_id }) => {
      const to = users.get(String(recipient)), f = file_id && files.get(file_id);
      if (!to || (file_id && f?.owner !== mine) || (!String(message).trim() && !f)) return;
      const m = { id: String(++seq), sender: mine, recipient: to.userId, message: String(message),
        message_timestamp: new Date().toISOString(), ...(f && { file_id, type: f.mime.split('/')[0] }) };
      chats.push(m);
      socket.to(`user:${to.userId}`).to(`user:${mine}`).emit('receiveChat', { chats: msgJson(m) });
      const n = (unread.get(to.userId) || 0) + 1;
      unread.set(to.userId, n);
      toUser(to.userId, 'updateChatNotificationCount', { count: n });
    });
    on('getChats', ({ recipient, lastChatId = '0' }) => {
      const peer = String(recipient);
      unread.set(mine, 0);
      socket.emit('receiveChat', { chats: chats.filter((m) => Number(m.id) > Number(lastChatId) &&
        ((m.sender === mine && m.recipient === peer) || (m.sender === peer && m.recipient === mine))).map(msgJson) });
    });

    on('NewVideoChatRequest', ({ recipientId }) => {
      const to = String(recipientId);
      if (!users.has(to) || to === mine || !online(to)) return socket.emit('VideoChatError', { msg: 'not reachable' });
      const key = `${mine}>${to}`, caller = mine;
      clearTimeout(ringing.get(key));
      ringing.set(key, setTimeout(() => {
        ringing.delete(key);
        toUser(caller, 'TimeOutVideoChat', {});
        toUser(to, 'TimeOutVideoChat', {});
      }, 30e3));
      toUser(to, 'PendingVideoChat', { initiatorId: mine });
    });
    on('AcceptVideoChat', async ({ recipientId }) => {
      const caller = String(recipientId), key = `${caller}>${mine}`;
      if (!ringing.has(key)) return socket.emit('VideoChatError', { msg: 'no call to accept' });
      clearTimeout(ringing.get(key));
      ringing.delete(key);
      const room = `call-${rand()}`;
      for (const u of [caller, mine]) toUser(u, 'StartVideoChat', { livekitToken: await callToken(u, room), livekitRoom: room });
    });
    on('DeclineVideoChat', ({ recipientId }) => {
      const caller = String(recipientId), key = `${caller}>${mine}`;
      if (!ringing.has(key)) return;
      clearTimeout(ringing.get(key));
      ringing.delete(key);
      toUser(caller, 'RejectedVideoChat', {});
    });
    on('EndVideoChat', ({ recipientId }) => {
      const peer = String(recipientId);
      clearTimeout(ringing.get(`${mine}>${peer}`));
      ringing.delete(`${mine}>${peer}`);
      toUser(peer, 'EndVideoChat', {});
    });
  });
};

module.exports = router;
